/*
 * Holds one tracked view in a public final weak reference that is set once, at construction.
 */
package viewsession;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A tracked ad view; the view is held weakly, so a session can outlive it.
 */
public final class ViewSession {
    public final WeakReference<View> viewRef;

    public ViewSession(View view) {
        this.viewRef = new WeakReference<>(view);
    }
}
