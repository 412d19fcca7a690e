/*
 * Handles a config response's status and body for a context, returning a boolean.
 */
package upload;

import tracker.TrackerContext;

public interface UploadHandler {
    boolean handleConfigResponse(TrackerContext context, int statusCode, String body);
}
