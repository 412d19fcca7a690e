/*
 * viewRef.get() returns null once the view has been garbage collected, so readers must check for
 * null.
 */
package treesession;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A tracked ad view; the view is held weakly, so a session can outlive it.
 */
public final class TreeSession {
    public final WeakReference<View> viewRef;

    public TreeSession(View view) {
        this.viewRef = new WeakReference<>(view);
    }
}
