/*
 * A Runnable that, when run, puts its type and two strings into a JSON object and stores the text
 * through DispatchHandler.insertEvent.
 */
package runner;

import app.dispatch.DispatchHandler;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import tracker.EventQueue;

/**
 * Stores one event, a JSON object of its type and two values, in the handler's queue.
 */
public final class BackgroundTask implements Runnable {
    private final DispatchHandler handler;
    private final int type;
    private final String first;
    private final String second;

    public BackgroundTask(DispatchHandler handler, int type, String first, String second) {
        this.handler = handler;
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        try {
            // JSONObject.put removes a key whose value is null, so a null first or second string
            // leaves that field out.
            JSONObject event = new JSONObject().put("type", this.type).put("first", this.first).put("second", this.second);
            this.handler.insertEvent(event.toString());
        } catch (IOException | JSONException e) {
            // Failures are logged under EventQueue's logger and the event is dropped, so run never
            // throws these checked exceptions.
            EventQueue.LOG.exception("failed to store event", e);
        }
    }
}
