// Stand-in for the payment SDK: init checks the app id and key; no payment is made.
package com.xiaomi.hy.dj;

import android.content.Context;

public class HyDJ {
    private static final HyDJ INSTANCE = new HyDJ();

    public static void init(Context context, String appId, String appKey, InitCallback callback) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            callback.onInitFail("app id or app key is empty");
            return;
        }
        callback.onInitCompleted();
    }

    public static HyDJ getInstance() {
        return INSTANCE;
    }

    public void onTerminate(Context context) {
    }
}
