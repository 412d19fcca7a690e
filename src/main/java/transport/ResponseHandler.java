/*
 * Handles a config response's status and body for a context, returning a boolean.
 */
package transport;

import tracker.TrackerContext;

public interface ResponseHandler {
    boolean handleConfigResponse(TrackerContext context, int statusCode, String body);
}
