/*
 * Int constants for device types; the class cannot be instantiated.
 */
package kinds;

public final class TreeDeviceType {
    /** The device type of a television. */
    public static final int TV = 1;

    private TreeDeviceType() {
    }
}
