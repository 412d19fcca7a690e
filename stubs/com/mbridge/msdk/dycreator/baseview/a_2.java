// Stand-in for a bundled ad SDK's string helper.
package com.mbridge.msdk.dycreator.baseview;

public final class a_2 {
    private a_2() {
    }

    public static String o(String first, String second, String third) {
        return first + second + third;
    }
}
