/*
 * A tree scan callback that collects each visited view's info through the scanner.
 */
package treewalk;

import android.view.View;

import org.json.JSONObject;

import treescan.TreeScanCallback;
import treescan.TreeScanner;

import viewstate.ViewStateJson;

/**
 * Adds each visited view's state to its parent's state.
 */
public final class TreeWalker implements TreeScanCallback {
    public void visit(View view, TreeScanner scanner, JSONObject state, boolean flag) {
        // The scanner builds the child's JSON, and ViewStateJson adds it to the given parent
        // state.
        ViewStateJson.addChild(state, scanner.collectInfo(view));
    }
}
