// Stand-in for the engine's platform plugin: holds the activity and applies the stored system UI flags.
package io.flutter.plugin.platform;

import android.app.Activity;

public class PlatformPlugin {
    public final Activity a;
    public int e;

    public PlatformPlugin(Activity activity) {
        this.a = activity;
    }

    public void b() {
        this.a.getWindow().getDecorView().setSystemUiVisibility(this.e);
    }
}
