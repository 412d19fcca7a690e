/*
 * A FrameLayout whose release only clears its touch listener and focus; it neither removes its
 * children nor detaches itself.
 */
package widgets;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Wraps a platform view in the host's hierarchy.
 */
public class WrapperLayout extends FrameLayout {
    public WrapperLayout(Context context) {
        super(context);
    }

    /** Drops the touch handling and focus the wrapper holds for its view. */
    public void release() {
        this.setOnTouchListener(null);
        this.clearFocus();
    }
}
