// Stand-in for the ad SDK's entry point: init starts ads; loads fail until then or without a position id.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class MimoSdk {
    static final String[] LOAD_ERRORS = {null, "ads not started", "empty position id"};
    private static boolean started;

    public static void init(Context context, String appId) {
        started = true;
    }

    static int loadError(String posId) {
        return !started ? 1 : posId == null || posId.isEmpty() ? 2 : 0;
    }
}
