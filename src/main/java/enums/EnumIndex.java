/*
 * Converts values numbered from 1 into zero-based indexes, so 1 gives 0.
 */
package enums;

public final class EnumIndex {
    private EnumIndex() {
    }

    /** The index of a value numbered from 1. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
