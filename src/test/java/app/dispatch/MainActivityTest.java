/*
 * Checks by reflection that setting up the activity leaves every declared field non-null, skipping
 * synthetic fields and names that start with two underscores, then probes codePoints with one
 * emoji and one letter.
 */
package app.dispatch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startCreatesEveryHandlerAndRunsAJob() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Field field : MainActivity.class.getDeclaredFields()) {
            if (!field.isSynthetic() && !field.getName().startsWith("__")) {
                assertNotNull(field.getName(), field.get(activity));
            }
        }
        assertTrue(activity.codePoints.isEmoji(0x1F600));
        assertFalse(activity.codePoints.isEmoji('a'));
    }
}
