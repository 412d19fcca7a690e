/*
 * String helpers for blank checks and exception summaries.
 */
package tracker;

public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isBlank(String text) {
        // Text of only whitespace counts as blank, so "  " is blank.
        return text == null || text.trim().isEmpty();
    }

    public static String describe(Throwable throwable) {
        return throwable.getClass().getSimpleName() + ": " + throwable.getMessage();
    }
}
