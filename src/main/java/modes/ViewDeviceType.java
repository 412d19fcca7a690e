/*
 * Int constants for device types; the class cannot be instantiated.
 */
package modes;

public final class ViewDeviceType {
    /** The device type of a television. */
    public static final int TV = 1;

    private ViewDeviceType() {
    }
}
