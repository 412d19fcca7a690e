/*
 * Static holder for a shared UiModeManager; the private constructor keeps the class from being
 * instantiated.
 */
package hardware;

import android.app.UiModeManager;

/**
 * The UI mode manager that the root set reads the device's mode from; null until the app sets it.
 */
public final class HardwareInfo {
    public static UiModeManager uiModeManager;

    private HardwareInfo() {
    }
}
