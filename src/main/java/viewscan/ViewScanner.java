/*
 * Declares collecting a view's state as JSON and a traversal that feeds a callback.
 */
package viewscan;

import android.view.View;

import org.json.JSONObject;

public interface ViewScanner {
    JSONObject collectInfo(View view);

    void traverseViewScan(View view, JSONObject state, ViewScanCallback callback, boolean flag, boolean childFlag);
}
