/*
 * Robolectric tests for the activity's binary messenger and the channels built on it. Handlers and
 * reply callbacks push what they see into one blocking queue, and each test polls that queue in
 * order, so the next() calls must match the order in which callbacks run. Messages are UTF-8 bytes
 * or JSON encoded with JsonCodecs.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import channel.MessageChannel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import messaging.JsonCodecs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import store.StoreResult;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private static final String PURCHASES =
            "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated";
    private MainActivity activity;
    /**
     * Capacity 10 bounds each test; add throws once the queue is full.
     */
    private final BlockingQueue<Object> received = new ArrayBlockingQueue<>(10);

    @Before
    public void start() {
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ByteBuffer bytes(String text) {
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(ByteBuffer buffer) {
        return StandardCharsets.UTF_8.decode(buffer).toString();
    }

    private Object next() throws InterruptedException {
        // Waits up to 5 seconds and gives null on timeout, so a lost message fails an assert
        // instead of hanging the test.
        return this.received.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void queuedHandlerGetsTheMessageAndReplies() throws Exception {
        DispatchHandler messenger = this.activity.messenger;
        messenger.sendMessage("echo", (message, reply) -> {
            this.received.add(Thread.currentThread());
            reply.reply(bytes(text(message) + "!"));
        }, messenger.createDefault());
        messenger.sendBinary("echo", bytes("hi"), reply -> this.received.add(text(reply)));
        assertNotEquals(Thread.currentThread(), this.next());
        // The reply appends "!" to the decoded text, so "hi" comes back as "hi!".
        assertEquals("hi!", this.next());
    }

    @Test
    public void plainHandlerGetsMessagesWithoutReply() throws Exception {
        DispatchHandler messenger = this.activity.messenger;
        messenger.sendMessageNoCallback("log", (message, reply) -> this.received.add(text(message)));
        messenger.sendBinaryNoReply("log", bytes("one"));
        assertEquals("one", this.next());
        // With no handler on "nobody" the reply is null; the lambda turns it into the string
        // "null" because ArrayBlockingQueue rejects null elements.
        messenger.sendBinary("nobody", bytes("two"), reply -> this.received.add(reply == null ? "null" : reply));
        assertEquals("null", this.next());
    }

    @Test
    public void keyEventChannelSendsJson() throws Exception {
        this.activity.messenger.sendMessageNoCallback("flutter/keyevent", (message, reply) -> {
            Map event = (Map) JsonCodecs.INSTANCE.decodeMessage(message);
            // The reply maps "handled" to the keyCode the handler decoded, so 29 makes the round
            // trip through JSON in both directions.
            reply.reply(JsonCodecs.INSTANCE.encodeMessage(Collections.singletonMap("handled", event.get("keyCode"))));
        });
        ((MessageChannel) this.activity.keyEvents.delegate).send(Collections.singletonMap("keyCode", 29), this.received::add);
        assertEquals(29, ((Map) this.next()).get("handled"));
    }

    @Test
    public void purchasesUpdateReachesTheListener() throws Exception {
        this.activity.messenger.sendMessageNoCallback(PURCHASES, (message, reply) -> {
            this.received.add(JsonCodecs.INSTANCE.decodeMessage(message));
            reply.reply(JsonCodecs.INSTANCE.encodeMessage(Collections.emptyList()));
        });
        this.activity.purchases.sendPurchasesUpdated(new StoreResult(0, "ok"),
                Arrays.asList("{\"orderId\": \"GPA.1\"}"));
        // The handler gets the arguments as a list whose first item is the update map, holding
        // billingResult and the purchases parsed from their JSON strings.
        Map update = (Map) ((List) this.next()).get(0);
        assertEquals(0, ((Map) update.get("billingResult")).get("responseCode"));
        assertEquals("GPA.1", ((Map) ((List) update.get("purchases")).get(0)).get("orderId"));
        // A successful reply must log nothing under IN_APP_PURCHASE.
        assertTrue(ShadowLog.getLogsForTag("IN_APP_PURCHASE").isEmpty());
    }

    @Test
    public void purchaseErrorsAreLogged() {
        this.activity.purchases.sendPurchasesUpdated(new StoreResult(0, "ok"), Collections.emptyList());
        // With no handler registered yet, the first send is expected to log a connection failure
        // that names the channel.
        assertTrue(ShadowLog.getLogsForTag("IN_APP_PURCHASE").get(0).msg.contains("Unable to establish connection on channel: '" + PURCHASES));
        // The handler replies with a three-item list, and its second item is expected to appear in
        // an error-level log.
        this.activity.messenger.sendMessageNoCallback(PURCHASES, (message, reply) ->
                reply.reply(JsonCodecs.INSTANCE.encodeMessage(Arrays.asList("bad", "went wrong", null))));
        this.activity.purchases.sendPurchasesUpdated(new StoreResult(0, "ok"), Collections.emptyList());
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("IN_APP_PURCHASE").get(1);
        assertEquals(Log.ERROR, item.type);
        assertTrue(item.msg.contains("went wrong"));
    }
}
