/*
 * viewRef.get() returns null once the view has been garbage collected, so readers must check for
 * null.
 */
package rootsession;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A tracked ad view; the view is held weakly, so a session can outlive it.
 */
public final class RootSession {
    public final WeakReference<View> viewRef;

    public RootSession(View view) {
        this.viewRef = new WeakReference<>(view);
    }
}
