/*
 * Checks, under Robolectric, that string lookup gives one app name whether the language tag is
 * missing, French, or Brazilian Portuguese written with a hyphen or an underscore, and gives null
 * for an unknown key. It also checks which characters count as DTMF keys.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringsTest {
    @Test
    public void localizedStringsAndDtmfKeys() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String tag : new String[]{null, "fr", "pt-BR", "pt_BR"}) {
            assertEquals("Dispatch", activity.strings.getLocalizedString("app_name", tag));
        }
        assertNull(activity.strings.getLocalizedString("no_such_key", "fr"));
        for (char key : "0123456789#*".toCharArray()) {
            assertTrue(DispatchHandler.isDtmfKey(key));
        }
        // '/' and ':' sit just before '0' and just after '9' in ASCII, so they catch a range check
        // that is off by one; letters, plus and space must also be rejected.
        for (char key : "/:aA+ ".toCharArray()) {
            assertFalse(DispatchHandler.isDtmfKey(key));
        }
    }
}
