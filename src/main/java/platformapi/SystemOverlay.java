/*
 * Names the top and bottom system overlays as enum constants.
 */
package platformapi;

public enum SystemOverlay {
    TOP,
    BOTTOM
}
