/*
 * Loads and plays a rewarded video as soon as the activity is created. The position id is static,
 * so SetPosId must run before the activity starts. When the load succeeds, the ad is shown with
 * the shared interaction listener. When the load fails, an error JSON goes to Unity and the
 * activity finishes. When the video is dismissed, a type "8" message carrying the position id goes
 * to Unity and the activity finishes; onDestroy then recycles the ad.
 */
package com.xiaomi.mimo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoDemoActivity extends Activity {
    private static final String TAG = "RewardVideoDemoActivity";
    /**
     * Both ids are static, so they keep their values across activity instances until the next
     * SetPosId.
     */
    private static String LANDSCAPE_POS_ID = "";
    private static String PORTRAIT_POS_ID = "";
    private RewardVideoAd mRewardVideoAd;

    /**
     * Both ids receive the same value; for example, SetPosId("abc") makes portrait and landscape
     * loads both request "abc".
     */
    public static void SetPosId(final String POS_ID) {
        PORTRAIT_POS_ID = POS_ID;
        LANDSCAPE_POS_ID = POS_ID;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRewardVideoAd = new RewardVideoAd(this);
        // Loading starts right away, so each launch of this activity tries to play exactly one
        // video.
        loadPortraitAd();
    }

    // 加载竖版视频广告
    private void loadPortraitAd() {
        mRewardVideoAd.loadAd(PORTRAIT_POS_ID, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                // mRewardVideoInteractionListener is a field initializer, so it is already set
                // before onCreate runs and is never null here.
                mRewardVideoAd.showAd(mRewardVideoInteractionListener);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                JSONObject json = new JSONObject();
                try {
                    json.put("type","error");
                    json.put("jsonstr", "视频加载失败 onAdLoadFailed  errorCode="+errorCode+"  errorMsg="+errorMsg);
                    // The send is inside the try, so if building the JSON fails, nothing reaches
                    // Unity, but the activity still finishes.
                    UnityPlayer.UnitySendMessage("GameManager","PlatformCallUnityFuction", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Closing on failure returns to the caller, and onDestroy then recycles the ad.
                finish();
            }
        });
    }

    // 加载横版视频广告
    private void loadLandscapeAd() {
        // Same flow as loadPortraitAd, but it requests LANDSCAPE_POS_ID.
        mRewardVideoAd.loadAd(LANDSCAPE_POS_ID, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                mRewardVideoAd.showAd(mRewardVideoInteractionListener);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                JSONObject json = new JSONObject();
                try {
                    json.put("type","error");
                    json.put("jsonstr", "视频加载失败 onAdLoadFailed  errorCode="+errorCode+"  errorMsg="+errorMsg);
                    UnityPlayer.UnitySendMessage("GameManager","PlatformCallUnityFuction", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }

    /**
     * Only onAdDismissed does more than log: it notifies Unity and closes the activity.
     */
    private RewardVideoAd.RewardVideoInteractionListener mRewardVideoInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAG, "onAdDismissed");
            JSONObject json = new JSONObject();
            try {
                json.put("type","8");
                // jsonstr holds a nested object as a string, e.g.
                // {"type":"8","jsonstr":"{\"POS_ID\":\"abc\"}"}.
                JSONObject jsonstr = new JSONObject();
                // Always reports PORTRAIT_POS_ID; after SetPosId it equals LANDSCAPE_POS_ID.
                jsonstr.put("POS_ID", PORTRAIT_POS_ID);
                json.put("jsonstr", jsonstr.toString());
                UnityPlayer.UnitySendMessage("GameManager","PlatformCallUnityFuction", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            finish();
        }

        @Override
        public void onAdFailed(String msg) {
            // Only logged: unlike a load failure, Unity is not told and the activity is not
            // finished here.
            Log.i(TAG, "onAdFailed");
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause");
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete");
        }

        @Override
        public void onPicAdEnd() {
            Log.i(TAG, "onPicAdEnd");
        }

        /**
         *广告曝光回调
         */
        @Override
        public void onAdPresent() {
            Log.i(TAG, "onAdPresent");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 回收资源
        if (mRewardVideoAd != null) {
            mRewardVideoAd.recycle();
        }
    }
}
