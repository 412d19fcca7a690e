/*
 * A FrameLayout subclass whose only addition is a constructor taking the Android context.
 */
package embedding;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that hosts the rendered app and its platform views.
 */
public class HostView extends FrameLayout {
    public HostView(Context context) {
        super(context);
    }
}
