// Stand-in for the engine's platform plugin: holds the activity and applies the stored system UI flags.
package io.flutter.plugin.platform;

import android.app.Activity;

public class PlatformPlugin {
    public final Activity activity;
    public int systemUiFlags;

    public PlatformPlugin(Activity activity) {
        this.activity = activity;
    }

    public void updateSystemUiOverlays() {
        this.activity.getWindow().getDecorView().setSystemUiVisibility(this.systemUiFlags);
    }
}
