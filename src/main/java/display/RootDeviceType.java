/*
 * Device type constants as plain ints, in a class that cannot be instantiated.
 */
package display;

public final class RootDeviceType {
    /** The device type of a television. */
    public static final int TV = 1;

    private RootDeviceType() {
    }
}
