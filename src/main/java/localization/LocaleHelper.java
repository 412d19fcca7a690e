/*
 * Parses locale tags into Locale objects.
 */
package localization;

import android.content.Context;

import java.util.Locale;

public final class LocaleHelper {
    public final Context context;

    public LocaleHelper(Context context) {
        this.context = context;
    }

    /** Parses tags such as "fr", "pt-BR" or "pt_BR". */
    public static Locale parseLocale(String tag) {
        // forLanguageTag takes hyphenated tags, so "pt_BR" is first turned into "pt-BR".
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}
