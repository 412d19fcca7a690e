/*
 * A traversal callback that, for each visited view, asks the scanner for that view's state and
 * appends it to the given parent state's childViews.
 */
package viewwalk;

import android.view.View;

import org.json.JSONObject;

import viewscan.ViewScanCallback;
import viewscan.ViewScanner;

import viewstate.ViewStateJson;

/**
 * Adds each visited view's state to its parent's state.
 */
public final class ViewTreeWalker implements ViewScanCallback {
    public void visit(View view, ViewScanner scanner, JSONObject state, boolean flag) {
        ViewStateJson.addChild(state, scanner.collectInfo(view));
    }
}
