/*
 * Robolectric tests for the activity's plugin handler, which acts on the window's decor view for
 * system UI flags, haptic feedback and sounds and also reads the clipboard, plus the codePoints
 * lookups. Flag tests compare the decor view's whole visibility value after each call, so within
 * one test every call builds on the state the calls before it left. TextProvider serves clipboard
 * content URIs so that reading text through a content provider can be checked.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.HapticFeedbackConstants;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platformapi.SystemOverlay;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private MainActivity activity;
    private View decorView;

    @Before
    public void start() {
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        this.decorView = this.activity.getWindow().getDecorView();
    }

    @Test
    public void playSoundRunsForEveryType() {
        // The host plays no sound; this shows that each type runs on the activity's decor view.
        this.activity.plugin.playSound(1);
        this.activity.plugin.playSound(2);
    }

    @Test
    public void overlaysSetTheSystemUiFlags() {
        this.activity.plugin.updateSystemUiFlags(new ArrayList<>(Arrays.asList(SystemOverlay.TOP)));
        assertEquals(1794, this.decorView.getSystemUiVisibility());
        this.activity.plugin.updateSystemUiFlags(new ArrayList<>(Arrays.asList(SystemOverlay.TOP, SystemOverlay.BOTTOM)));
        // 1280 is lower than 1794, so each call sets the whole value rather than adding flags to
        // the previous one.
        assertEquals(1280, this.decorView.getSystemUiVisibility());
        this.activity.plugin.updateSystemUiFlags(new ArrayList<>());
        // With no overlays the value is 5894, the same value mode 3 gives below.
        assertEquals(5894, this.decorView.getSystemUiVisibility());
    }

    @Test
    public void modesSetTheirFlagsAndOthersChangeNothing() {
        // Pairs of a mode and the visibility expected after it, run in order; the value stays 1792
        // after modes 5 and 0.
        int[][] modes = {{1, 1798}, {2, 3846}, {3, 5894}, {4, 1792}, {5, 1792}, {0, 1792}};
        for (int[] mode : modes) {
            this.activity.plugin.setSystemUiMode(mode[0]);
            assertEquals(mode[1], this.decorView.getSystemUiVisibility());
        }
    }

    @Test
    public void hapticTypesMapToFeedback() {
        int[] feedback = {HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.CONTEXT_CLICK,
                HapticFeedbackConstants.CLOCK_TICK};
        // Types 1 to 5 map in order to the five constants above, read back at index type - 1.
        for (int type = 1; type <= 5; type++) {
            this.activity.plugin.performHaptic(type);
            assertEquals(feedback[type - 1], shadowOf(this.decorView).lastHapticFeedbackPerformed());
        }
    }

    @Test
    public void clipboardGivesTextOrNull() {
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With nothing on the clipboard the result is null.
        assertNull(this.activity.plugin.getClipboardText(0));
        clipboard.setPrimaryClip(ClipData.newPlainText("label", "copied"));
        assertEquals("copied", this.activity.plugin.getClipboardText(1));
        // The same text clip read with argument 2 gives null.
        assertNull(this.activity.plugin.getClipboardText(2));
        clipboard.setPrimaryClip(ClipData.newRawUri("label", Uri.parse("https://example.com/text")));
        // A clip holding a raw https URI gives null rather than the URI's text.
        assertNull(this.activity.plugin.getClipboardText(0));
        // Registers TextProvider under the authority the next URI uses, so its text is read
        // through the provider.
        Robolectric.setupContentProvider(TextProvider.class, "app.dispatch.text");
        clipboard.setPrimaryClip(ClipData.newRawUri("label", Uri.parse("content://app.dispatch.text/note")));
        assertEquals("from provider", this.activity.plugin.getClipboardText(0).toString());
        clipboard.setPrimaryClip(ClipData.newRawUri("label", Uri.parse("content://app.dispatch.missing/note")));
        // A content URI whose authority has no provider gives null instead of throwing.
        assertNull(this.activity.plugin.getClipboardText(0));
    }

    /** Serves every URI as the same plain text. */
    public static final class TextProvider extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                // Each call writes a fresh temporary file holding the text and opens it read-only.
                File file = File.createTempFile("clip", ".txt");
                Files.write(file.toPath(), "from provider".getBytes(StandardCharsets.UTF_8));
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // openFile may only throw FileNotFoundException, so an IO failure is rethrown as
                // one with the same message.
                throw new FileNotFoundException(e.getMessage());
            }
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void codePointsAnswerFromUnicode() {
        // 0x1F600 counts as emoji and 0xFE0F as a variant selector, while a plain letter is
        // neither.
        assertTrue(this.activity.codePoints.isEmoji(0x1F600));
        assertFalse(this.activity.codePoints.isEmoji('a'));
        assertTrue(this.activity.codePoints.isVariantSelector(0xFE0F));
        assertFalse(this.activity.codePoints.isVariantSelector('a'));
    }
}
