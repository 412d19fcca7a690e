/*
 * Static helpers that build a view's state as a JSONObject and nest child states under it, logging
 * JSON errors instead of throwing them.
 */
package viewstate;

import helpers.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViewStateJson {
    private ViewStateJson() {
    }

    /** A view's state: its position and size. */
    public static JSONObject build(int x, int y, int width, int height) {
        JSONObject state = new JSONObject();
        try {
            // put returns the same object, so the chain fills one state; if a put throws, the
            // fields added so far stay and that object is still returned.
            state.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException e) {
            Utils.logError("Error with creating viewStateObject", e);
        }
        return state;
    }

    /** Appends a child's state to the array childViews of the parent's state. */
    public static void addChild(JSONObject state, JSONObject child) {
        try {
            JSONArray children = state.optJSONArray("childViews");
            // The array is made only when the first child arrives, so a state with no children has
            // no childViews key.
            if (children == null) {
                children = new JSONArray();
                state.put("childViews", children);
            }
            children.put(child);
        } catch (JSONException e) {
            Utils.logError("Error with adding child view", e);
        }
    }
}
