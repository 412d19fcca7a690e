/*
 * Static holder for a shared UiModeManager; the private constructor stops instantiation.
 */
package device;

import android.app.UiModeManager;

/**
 * The UI mode manager that the view set reads the device's mode from; null until the app sets it.
 */
public final class DeviceInfo {
    public static UiModeManager uiModeManager;

    private DeviceInfo() {
    }
}
