// Stand-in for the ad SDK's reward video: a loaded video plays at once through its callbacks.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class RewardVideoAd {
    private boolean loaded;

    public RewardVideoAd(Context context) {
    }

    public void loadAd(String posId, RewardVideoLoadListener listener) {
        int error = MimoSdk.loadError(posId);
        if (error != 0) {
            listener.onAdLoadFailed(error, MimoSdk.LOAD_ERRORS[error]);
            return;
        }
        loaded = true;
        listener.onAdLoadSuccess();
    }

    /**
     * Fires present, start, complete and dismissed at once without playing any video; onAdClick,
     * onVideoPause and onPicAdEnd never fire.
     */
    public void showAd(RewardVideoInteractionListener listener) {
        if (!loaded) {
            listener.onAdFailed("no video loaded");
            return;
        }
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onAdDismissed();
    }

    public void recycle() {
        loaded = false;
    }

    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();

        void onAdPresent();
    }
}
