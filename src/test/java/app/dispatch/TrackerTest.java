/*
 * Builds a real MainActivity under Robolectric and checks its DispatchHandler instances. These are
 * the event queue kept in the SQLite "events" table through EventDbHelper, the rules each handler
 * applies to a response, and the referrer setter. start() gives every test a fresh activity.
 * count() is how each test reads the number of stored rows. Tests that start background work poll
 * with 50 ms sleeps, at most 100 times, so they wait up to 5 seconds before asserting.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tracker.ConfigFetcher;
import tracker.ConfigManager;
import tracker.EventDbHelper;
import tracker.TrackerContext;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    /**
     * Rebuilt by start() before every test, so no test sees another's handlers.
     */
    private MainActivity activity;

    @Before
    public void start() {
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Gives the row count as DispatchHandler.countEvents reports it; the finally closes the
     * connection even when counting throws.
     */
    private long count() throws Exception {
        // A helper of its own, so that closing it never closes the database a handler is using.
        SQLiteDatabase database = new EventDbHelper(this.activity).getReadableDatabase();
        try {
            return DispatchHandler.countEvents(database);
        } finally {
            database.close();
        }
    }

    @Test
    public void queueKeepsEventsInOrder() throws Exception {
        DispatchHandler queue = this.activity.eventQueue;
        assertNull(queue.getHead());
        // insertEvent returns the new row's id: if "a" gets 7, "b" must get 8.
        long first = queue.insertEvent("a");
        assertEquals(first + 1, queue.insertEvent("b"));
        // getHead only reads the oldest value; the count of 2 that follows shows nothing was
        // removed.
        assertEquals("a", queue.getHead());
        assertEquals(2, this.count());
        // popHead takes the database as an argument, here a writable one from the handler's own
        // helper; it hands back values oldest first and null once the table is empty.
        SQLiteDatabase database = ((EventDbHelper) queue.delegate).getWritableDatabase();
        assertEquals("a", DispatchHandler.popHead(database));
        assertEquals("b", DispatchHandler.popHead(database));
        assertNull(DispatchHandler.popHead(database));
        database.close();
    }

    @Test
    public void insertPastTheLimitDropsTheOldest() throws Exception {
        // Writes straight into the table, so that only the final insertEvent call can drop
        // anything.
        SQLiteDatabase database = ((EventDbHelper) this.activity.eventQueue.delegate).getWritableDatabase();
        // One transaction makes the 10000 inserts a single commit; without
        // setTransactionSuccessful before endTransaction they would all be rolled back.
        database.beginTransaction();
        for (int index = 0; index < 10000; index++) {
            ContentValues values = new ContentValues();
            values.put("value", "event" + index);
            database.insert("events", null, values);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
        // Rows event0 to event9999 plus this one would make 10001; the count stays 10000 and
        // event0, the oldest, is gone, so event1 is the head.
        this.activity.eventQueue.insertEvent("last");
        assertEquals(10000, this.count());
        assertEquals("event1", this.activity.eventQueue.getHead());
    }

    @Test
    public void runInBackgroundStoresOneEvent() throws Exception {
        this.activity.eventQueue.runInBackground(3, "first", "second");
        // runInBackground returns before the row is written, so the test waits until count() is
        // non-zero or the 5 seconds run out.
        for (int tries = 0; tries < 100 && this.count() == 0; tries++) {
            Thread.sleep(50);
        }
        // A second handler over a new helper reads the same stored row; it is JSON holding the
        // type and each string argument as both key and value.
        JSONObject event = new JSONObject(new DispatchHandler(new EventDbHelper(this.activity), 0).getHead());
        assertEquals(3, event.getInt("type"));
        assertEquals("first", event.getString("first"));
        assertEquals("second", event.getString("second"));
        // Exactly one row: the call stores one event, not one per string.
        assertEquals(1, this.count());
    }

    @Test
    public void configResponseAppliesTheConfig() throws Exception {
        TrackerContext context = new TrackerContext();
        ConfigFetcher fetcher = (ConfigFetcher) this.activity.configResponses.delegate;
        // A 200 with a JSON body is accepted; the parsed config put on the context must be the
        // very object ConfigManager holds as current, and ConfigManager.timestamp must be set
        // above zero.
        assertTrue(this.activity.configResponses.handleConfigResponse(context, 200, "{\"interval\": 5}"));
        assertSame(ConfigManager.getInstance().current, context.config);
        assertEquals(5, context.config.json.getInt("interval"));
        assertTrue(ConfigManager.timestamp > 0);
        // The fetcher's appliedContext is set after the call returns, so the test polls for it for
        // up to 5 seconds.
        for (int tries = 0; tries < 100 && fetcher.appliedContext == null; tries++) {
            Thread.sleep(50);
        }
        assertSame(context, fetcher.appliedContext);
    }

    @Test
    public void responseRules() {
        TrackerContext context = new TrackerContext();
        DispatchHandler config = this.activity.configResponses;
        // For config responses, a blank body, a non-JSON body and any status other than 200 are
        // all rejected, and none of them sets context.config.
        assertFalse(config.handleConfigResponse(context, 200, " "));
        assertFalse(config.handleConfigResponse(context, 200, "not json"));
        assertFalse(config.handleConfigResponse(context, 500, "{}"));
        assertNull(context.config);
        // plainUploads goes by the status alone: 200 passes even with a null body, 413 fails.
        assertTrue(this.activity.plainUploads.handleConfigResponse(context, 200, null));
        assertFalse(this.activity.plainUploads.handleConfigResponse(context, 413, null));
        DispatchHandler uploads = this.activity.statusUploads;
        // statusUploads accepts 413 with no body. A 200 passes only when the JSON carries an OK
        // status. A 500 fails whatever the body says.
        assertTrue(uploads.handleConfigResponse(context, 413, null));
        assertTrue(uploads.handleConfigResponse(context, 200, "{\"status\": \"OK\"}"));
        assertFalse(uploads.handleConfigResponse(context, 200, "{\"status\": \"failed\"}"));
        assertFalse(uploads.handleConfigResponse(context, 200, "{}"));
        assertFalse(uploads.handleConfigResponse(context, 200, "not json"));
        assertFalse(uploads.handleConfigResponse(context, 500, "{\"status\": \"ok\"}"));
    }

    @Test
    public void referrerIsSetOnlyFromItsKey() {
        TrackerContext context = (TrackerContext) this.activity.referrer.delegate;
        HashMap<String, Object> map = new HashMap<>();
        map.put("dt_referrer", "campaign");
        this.activity.referrer.setReferrer(map);
        assertEquals("campaign", context.referrer);
        // Neither a null map nor a map without dt_referrer changes the value, so "campaign" set
        // above must survive both calls.
        this.activity.referrer.setReferrer(null);
        this.activity.referrer.setReferrer(new HashMap());
        assertEquals("campaign", context.referrer);
    }
}
