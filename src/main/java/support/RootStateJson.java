/*
 * Builds the JSON state of a rectangle, given its position and size, by delegating to
 * ViewStateJson.build.
 */
package support;

import org.json.JSONObject;

import viewstate.ViewStateJson;

public final class RootStateJson {
    private RootStateJson() {
    }

    public static JSONObject build(int x, int y, int width, int height) {
        return ViewStateJson.build(x, y, width, height);
    }
}
