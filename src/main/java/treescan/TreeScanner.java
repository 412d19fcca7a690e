/*
 * Collects a view's state as JSON and walks a view tree, handing views to a callback.
 */
package treescan;

import android.view.View;

import org.json.JSONObject;

public interface TreeScanner {
    JSONObject collectInfo(View view);

    void traverseTreeScan(View view, JSONObject state, TreeScanCallback callback, boolean flag, boolean childFlag);
}
