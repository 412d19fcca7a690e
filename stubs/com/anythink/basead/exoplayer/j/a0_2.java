// Stand-in for a bundled ad SDK's logging helper.
package com.anythink.basead.exoplayer.j;

import android.util.Log;

public final class a0_2 {
    private a0_2() {
    }

    public static void v(String message, int id, String tag) {
        Log.e(tag, message + id);
    }
}
