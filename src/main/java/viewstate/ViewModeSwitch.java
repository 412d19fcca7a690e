/*
 * Holds one static lookup table; the private constructor prevents instances.
 */
package viewstate;

public final class ViewModeSwitch {
    /** Maps a device type's index to its output kind; 1 is a device without its own output. */
    public static final int[] VALUES = {1, 2, 3};

    private ViewModeSwitch() {
    }
}
