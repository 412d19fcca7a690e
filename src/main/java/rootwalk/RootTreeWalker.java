/*
 * A root scan callback that collects each visited view's info through the scanner.
 */
package rootwalk;

import android.view.View;

import org.json.JSONObject;

import rootscan.RootScanCallback;
import rootscan.RootScanner;

import viewstate.ViewStateJson;

/**
 * Adds each visited view's state to its parent's state.
 */
public final class RootTreeWalker implements RootScanCallback {
    public void visit(View view, RootScanner scanner, JSONObject state, boolean flag) {
        // The scanner builds the child's JSON, and ViewStateJson adds it to the given parent
        // state.
        ViewStateJson.addChild(state, scanner.collectInfo(view));
    }
}
