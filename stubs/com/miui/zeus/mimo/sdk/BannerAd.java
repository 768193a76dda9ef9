// Stand-in for the ad SDK's banner: showAd puts a plain "AD" placeholder with a "Close" button in the container.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BannerAd {
    private final Context context;
    private View placeholder;

    public BannerAd(Context context) {
        this.context = context;
    }

    public void loadAd(String posId, BannerLoadListener listener) {
        int error = MimoSdk.loadError(posId);
        if (error != 0) {
            listener.onAdLoadFailed(error, MimoSdk.LOAD_ERRORS[error]);
        } else {
            listener.onBannerAdLoadSuccess();
        }
    }

    /**
     * Adds a placeholder instead of a real ad and reports show and render success at once;
     * onAdClick and onRenderFail never fire here.
     */
    public void showAd(ViewGroup container, final BannerInteractionListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(255, 204, 0));
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.BLACK);
        layout.addView(label);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdDismiss();
            }
        });
        layout.addView(close);
        container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        placeholder = layout;
        listener.onAdShow();
        listener.onRenderSuccess();
    }

    public void destroy() {
        if (placeholder != null) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
            placeholder = null;
        }
    }

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {
        void onAdShow();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);

        void onAdDismiss();

        void onAdClick();
    }
}
