/*
 * Starts RewardVideoDemoActivity the way the game does and checks what it sends to Unity and
 * whether it finishes. start() sets the position id, lets a plain activity fire the intent, then
 * builds and sets up the activity from the intent Robolectric recorded. The assertions run right
 * after setup, since RewardVideoAd reports load, play and dismissal synchronously.
 */
package com.xiaomi.mimo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoDemoActivityTest {
    private ActivityController<RewardVideoDemoActivity> start(String posId) {
        // Set before the activity is created, because the intent carries no position id.
        RewardVideoDemoActivity.SetPosId(posId);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        game.startActivity(new Intent(game, RewardVideoDemoActivity.class));
        // Robolectric only records the intent the plain activity tried to start, so the activity
        // is built from it here.
        return Robolectric.buildActivity(RewardVideoDemoActivity.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    @Test
    public void videoPlaysThenTellsUnityAndFinishes() {
        ActivityController<RewardVideoDemoActivity> video = start("video-pos");
        // Expects type 8, with the position id as escaped JSON inside jsonstr.
        assertEquals("GameManager PlatformCallUnityFuction {\"type\":\"8\",\"jsonstr\":\"{\\\"POS_ID\\\":\\\"video-pos\\\"}\"}",
                AdApplicationTest.lastUnityMessage());
        assertTrue(video.get().isFinishing());
        video.destroy();
    }

    @Test
    public void loadFailureTellsUnityAndFinishes() {
        // An empty id fails the load with code 2, "empty position id", and the activity finishes
        // anyway.
        assertTrue(start("").get().isFinishing());
        assertEquals("GameManager PlatformCallUnityFuction {\"type\":\"error\",\"jsonstr\":"
                + "\"视频加载失败 onAdLoadFailed  errorCode=2  errorMsg=empty position id\"}",
                AdApplicationTest.lastUnityMessage());
    }
}
