/*
 * Static holder for a shared UiModeManager in a class that cannot be instantiated.
 */
package screen;

import android.app.UiModeManager;

/**
 * The UI mode manager that the tree set reads the device's mode from; null until the app sets it.
 */
public final class ScreenInfo {
    public static UiModeManager uiModeManager;

    private ScreenInfo() {
    }
}
