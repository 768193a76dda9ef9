/*
 * Starts the pay and ad SDKs when the app process starts. It first saves a main-thread Handler and
 * the Application in static fields for other classes. It then calls HyDJ.init with the app id and
 * key. On success it sends a JSON message to Unity's GameManager object through
 * PlatformCallUnityFuction, and only then initializes the ad SDK, so ad setup depends on HyDJ
 * setup succeeding. On failure it only logs and tells Unity.
 */
package com.xiaomi.mimo;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AdApplication extends Application {
    public static Handler handler;
    public static Application application;
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String TAG = "xlqy pay";

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs on the main thread, so this Handler binds to the main looper;
        // BannerActivity posts its window and ad work through it.
        handler = new Handler();
        application = this;
        HyDJ.init(this, APP_ID, APP_KEY, new InitCallback() {
            @Override
            public void onInitCompleted() {
                Log.i(TAG," init completed.");
                JSONObject json = new JSONObject();
                try {
                    json.put("type","error");
                    json.put("jsonstr", "xlqy pay init completed.");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                UnityPlayer.UnitySendMessage("GameManager","PlatformCallUnityFuction", json.toString());

                // Only reached from the success callback; if HyDJ init fails, the ad SDK is never
                // initialized.
                MimoSdk.init(application, APP_ID);
            }

            @Override
            public void onInitFail(String msg) {
                Log.i(TAG," init fail. " + msg);

                JSONObject json = new JSONObject();
                try {
                    json.put("type","error");
                    json.put("jsonstr", "xlqy pay init fail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                UnityPlayer.UnitySendMessage("GameManager","PlatformCallUnityFuction", json.toString());
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HyDJ.getInstance().onTerminate(this);
    }

}
