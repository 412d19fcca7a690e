/*
 * Robolectric tests for the activity's handlers around Firebase Auth TOTP enrollment, app-event
 * logging and JSON encoding. The TOTP tests feed finished tasks into totpEnrollment.then and read
 * the returned task's result or exception. The event test reads Robolectric's captured log. The
 * encoder tests compare exact JSON strings, so key order and escaping matter.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import auth.TotpEnrollmentSecret;

import com.google.android.gms.internal.firebase_auth_api.zzahs;
import com.google.android.gms.internal.firebase_auth_api.zzahy;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import encoding.JsonEncoder;
import encoding.JsonEncoderConfig;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    private MainActivity activity;

    @Before
    public void start() {
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void totpStartResponseBecomesTheSecret() {
        // The arguments reach the secret as sessionInfo, codeIntervalSeconds 30, codeLength 6,
        // enrollmentCompletionDeadline 99, hashingAlgorithm and sharedSecretKey, as the asserts
        // below check.
        Task result = (Task) this.activity.totpEnrollment.then(Tasks.forResult(new zzahy("session", 30, 6, 99L, "SHA1", "KEY")));
        TotpEnrollmentSecret secret = (TotpEnrollmentSecret) result.getResult();
        assertEquals("KEY", secret.sharedSecretKey);
        assertEquals("SHA1", secret.hashingAlgorithm);
        assertEquals(6, secret.codeLength);
        assertEquals(30, secret.codeIntervalSeconds);
        assertEquals(99L, secret.enrollmentCompletionDeadline);
        assertEquals("session", secret.sessionInfo);
        // The secret holds the very delegate object the handler wraps.
        assertSame(this.activity.totpEnrollment.delegate, secret.auth);
        // An argument that is not a Task yields a task whose result is Boolean TRUE.
        assertEquals(Boolean.TRUE, this.activity.totpEnrollment.then((Object) "anything").getResult());
    }

    @Test
    public void totpFailuresAndWrongResponses() {
        Exception failure = new IllegalStateException("network");
        // A failed task's exception passes through as the same instance.
        assertSame(failure, ((Task) this.activity.totpEnrollment.then(Tasks.forException(failure))).getException());
        // Both a response that is only a zzahs and a zzahy with an empty last argument must throw
        // IllegalArgumentException; fail() catches a call that returns normally.
        for (zzahs response : Arrays.asList(new zzahs() { }, new zzahy("session", 30, 6, 99L, "SHA1", ""))) {
            try {
                this.activity.totpEnrollment.then(Tasks.forResult(response));
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void appEventGoesToAnalytics() {
        Bundle bundle = new Bundle();
        bundle.putString("event", "open");
        this.activity.appEvents.logAppEvent(bundle);
        // The first EventConnector log line is expected to carry the _ae and clx markers along
        // with the bundle's own value.
        String logged = ShadowLog.getLogsForTag("EventConnector").get(0).msg;
        assertTrue(logged.contains("_ae") && logged.contains("clx") && logged.contains("open"));
    }

    @Test
    public void encodesPlainJson() throws IOException {
        // LinkedHashMap keeps insertion order, so the expected string can fix the key order.
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("name", "a\"b");
        value.put("items", Arrays.asList(1, 2.5, true, null));
        value.put("empty", null);
        // The quote inside the value is escaped, and null is written as null both inside lists and
        // as a map value.
        assertEquals("{\"name\":\"a\\\"b\",\"items\":[1,2.5,true,null],\"empty\":null}",
                this.activity.jsonEncoder.encodeToString(value));
        StringWriter writer = new StringWriter();
        this.activity.jsonEncoder.writeJson(Arrays.asList("x"), writer);
        assertEquals("[\"x\"]", writer.toString());
    }

    @Test
    public void encodesObjectsThroughTheirEncoders() throws IOException {
        Map<Class<?>, JsonEncoder> objectEncoders = new HashMap<>();
        // This Bundle encoder also adds a null note, which the expected output leaves out.
        objectEncoders.put(Bundle.class, (value, context) -> context.add("size", ((Bundle) value).size()).add("note", null));
        Map<Class<?>, JsonEncoder> valueEncoders = new HashMap<>();
        valueEncoders.put(Locale.class, (value, context) -> context.add(((Locale) value).toLanguageTag()));
        JsonEncoder fallback = (value, context) -> context.add("type", value.getClass().getSimpleName());
        // A handler built on its own config: Locale goes through the value encoder as a bare
        // string, and a plain Object, having no encoder of its own, falls to the fallback.
        DispatchHandler encoder = new DispatchHandler(new JsonEncoderConfig(objectEncoders, valueEncoders, fallback, true), 0);
        assertEquals("[{\"size\":0},\"fr-CA\",{\"type\":\"Object\"}]",
                encoder.encodeToString(Arrays.asList(new Bundle(), Locale.CANADA_FRENCH, new Object())));
        try {
            // The activity's default encoder has nothing for a plain Object and must throw
            // IOException with a non-empty message.
            this.activity.jsonEncoder.writeJson(new Object(), new StringWriter());
            fail();
        } catch (IOException expected) {
            assertFalse(expected.getMessage().isEmpty());
        }
    }
}
