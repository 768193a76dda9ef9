/*
 * Shows a banner ad as a floating window over a caller's activity. Show builds a FrameLayout
 * container and window layout params, then posts a task to the main-thread handler. That task adds
 * the window, creates a BannerAd and loads it by position id, and on success shows the ad in the
 * container. A load failure or an ad dismiss reports or tears down through onDestroy, which calls
 * dismiss and destroys the ad. The object from instance() holds the container, window manager, ad
 * and added flag across these calls, so Show, dismiss and onDestroy must go through that same
 * object.
 */
package com.xiaomi.mimo;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerActivity extends Activity {
    public static final String TAG = "AD-" + BannerActivity.class.getSimpleName();
    private Activity activity;
    private FrameLayout bannerContainer;
    // 声明一个FrameLayout，用来显示广告
    private View mLayout; // 展示广告的Layout
    private WindowManager mWindowManager;
    private static BannerActivity _instance;
    private boolean added;
    /**
     * Static and overwritten by every Show that gets past the added check.
     */
    private static String BANNER_POS_ID = "";
    /**
     * Creates the object on the first call and returns that same object afterwards, so every
     * caller shares one added flag and one ad.
     */
    public static BannerActivity instance() {
        if (_instance == null) {
            _instance = new BannerActivity();
        }
        return _instance;
    }

    /**
     * Show returns early while added is true. added is set here, before the view is added, and
     * cleared when dismiss removes it.
     */
    public void Show(Activity _activity,String AD_POS_ID) {
        if (added)
            return;
        added = true;
        activity = _activity;
        BANNER_POS_ID=AD_POS_ID;
        bannerContainer = new FrameLayout(activity);
        // mLayout points at the same container the ad is shown in, so removeView in dismiss
        // removes exactly the view showAd filled.
        mLayout = bannerContainer;
        mWindowManager = activity.getWindowManager();
        final WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        param.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // With this flag, touches outside the banner's window go to the windows behind it, so the
        // game stays usable while the banner is up.
        param.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        param.alpha = 1.0f;
        // The banner spans the full width. The height of 250 is in pixels.
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = 250;
        param.format = PixelFormat.RGBA_8888;
        AdApplication.handler.post(new Runnable() { // 在主线程创建广告View
            @Override
            public void run() {
                mWindowManager.addView(mLayout, param);
                try {
                    // Destroys any BannerAd left from an earlier Show before replacing it, so only
                    // one is alive at a time.
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    mBannerAd = new BannerAd(activity);
                    mBannerInteractionListener = new BannerAd.BannerInteractionListener() {
                        @Override
                        public void onAdShow() { //可以统计广告请求成功次数、曝光次数
                        }

                        @Override
                        public void onRenderSuccess() { //可以在onRenderSuccess后移除占位图
                        }

                        @Override
                        public void onRenderFail(int code, String msg) { //可以加载其他广告
                        }

                        @Override
                        public void onAdDismiss() { //可以移除广告，加载其他广告
                            // Tearing down here clears added, so a later Show can run again.
                            onDestroy();
                        }

                        @Override
                        public void onAdClick() { //可以统计广告点击次数
                        }
                    };
                    mBannerAd.loadAd(BANNER_POS_ID, new BannerAd.BannerLoadListener() { // 广告位ID
                        @Override
                        public void onBannerAdLoadSuccess() {
                            // Loading is asynchronous; if dismiss ran in the meantime, added is
                            // false and the ad is not shown into a container that is no longer
                            // attached.
                            if (added) {
                                mBannerAd.showAd(bannerContainer, mBannerInteractionListener);
                            }
                        }

                        @Override
                        public void onAdLoadFailed(int errorCode, String errorMsg) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("type","error");
                                json.put("jsonstr", "banner加载失败 onAdLoadFailed  errorCode="+errorCode+"  errorMsg="+errorMsg);
                                UnityPlayer.UnitySendMessage("GameManager","PlatformCallUnityFuction", json.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // After reporting, onDestroy removes the window and clears added, so a
                            // later Show can retry.
                            onDestroy();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaced on each Show's posted task and destroyed in onDestroy.
     */
    BannerAd mBannerAd;

    public void dismiss() {
        try {
            // A second dismiss does nothing, because added is already false and removeView is not
            // called again.
            if (added) {
                mWindowManager.removeView(mLayout);
                added = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // All three steps share one try; if an earlier step throws, the later ones are skipped and
        // the exception is discarded.
        try {
            dismiss();
            mBannerAd.destroy();
            super.onDestroy();
        } catch (Exception ignored) {
        }
    }

    /**
     * Built in each Show's posted task and handed to showAd once the load succeeds.
     */
    private BannerAd.BannerInteractionListener mBannerInteractionListener;
}
