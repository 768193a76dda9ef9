/*
 * Runs the banner and reward video flow once in a row, as a game would, and prints the window
 * views and whether the video activity is finishing instead of asserting. The position ids come
 * from the system properties banner and video, with fixed defaults when they are unset.
 */
package com.xiaomi.mimo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void play() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        BannerActivity.instance().Show(game, System.getProperty("banner", "banner-pos-id"));
        // Lets the work that Show posted run before the windows are printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Game window views: "
                + ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews());
        BannerActivity.instance().dismiss();

        RewardVideoDemoActivity.SetPosId(System.getProperty("video", "video-pos-id"));
        game.startActivity(new Intent(game, RewardVideoDemoActivity.class));
        // Robolectric records this intent instead of launching the activity, so the activity is
        // built from it by hand.
        Intent started = shadowOf(game).getNextStartedActivity();
        RewardVideoDemoActivity video = Robolectric.buildActivity(RewardVideoDemoActivity.class, started).setup().get();
        System.out.println("Reward video finished: " + video.isFinishing());
    }
}
