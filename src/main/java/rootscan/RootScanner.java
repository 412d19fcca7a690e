/*
 * Collects a view's state as JSON and walks a view tree, handing views to a callback.
 */
package rootscan;

import android.view.View;

import org.json.JSONObject;

public interface RootScanner {
    JSONObject collectInfo(View view);

    void traverseRootScan(View view, JSONObject state, RootScanCallback callback, boolean flag, boolean childFlag);
}
