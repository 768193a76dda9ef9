/*
 * Drives the BannerActivity singleton against a plain Robolectric activity and counts the views in
 * that activity's window manager to see whether a banner window was added or removed. show() calls
 * Show, drains the main looper, then returns the count. Each test records the count first, because
 * it need not start at zero. The tests cover a repeated Show that adds no second window, removal
 * by dismiss and by the Close button, and a load failure reported to Unity.
 */
package com.xiaomi.mimo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own started
     * activity.
     */
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    private List<View> windows() {
        // Robolectric's shadow of the window manager lists the views currently added to it.
        return ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
    }

    private int show(String posId) {
        BannerActivity.instance().Show(game, posId);
        // Runs whatever Show posted to the main thread, so the count returned below includes it.
        shadowOf(Looper.getMainLooper()).idle();
        return windows().size();
    }

    @Test
    public void showAddsBannerOnceAndDismissRemovesIt() {
        int before = windows().size();
        // This call is not followed by idling, but the show() below idles. A count of before + 1
        // there means two Show calls left only one window.
        BannerActivity.instance().Show(game, "banner-pos");
        assertEquals(before + 1, show("banner-pos"));
        // The banner is the first view added after the ones counted in before.
        View banner = windows().get(before);
        assertTrue(banner instanceof FrameLayout);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
        assertEquals(250, banner.getLayoutParams().height);
        // Child 0 is the placeholder that BannerAd.showAd put in the container: the label first,
        // then the Close button.
        ViewGroup placeholder = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        assertEquals("AD", ((TextView) placeholder.getChildAt(0)).getText().toString());
        assertEquals("Close", ((Button) placeholder.getChildAt(1)).getText().toString());
        // Showing again while the banner is visible still leaves one window.
        assertEquals(before + 1, show("banner-pos"));
        BannerActivity.instance().dismiss();
        assertEquals(before, windows().size());
        assertEquals(before + 1, show("banner-pos"));
        // After dismiss and a new show, the old placeholder must be detached from its container,
        // which BannerAd.destroy does.
        assertNull(placeholder.getParent());
        BannerActivity.instance().dismiss();
        assertEquals(before, windows().size());
    }

    @Test
    public void loadFailureTellsUnityAndRemovesWindow() {
        int before = windows().size();
        // An empty position id makes the load fail with code 2, so the count stays at before and
        // the failure text reaches Unity.
        assertEquals(before, show(""));
        assertEquals("GameManager PlatformCallUnityFuction {\"type\":\"error\",\"jsonstr\":"
                + "\"banner加载失败 onAdLoadFailed  errorCode=2  errorMsg=empty position id\"}",
                AdApplicationTest.lastUnityMessage());
    }

    @Test
    public void closeButtonRemovesWindowAndDestroysAd() {
        int before = windows().size();
        show("banner-pos");
        ViewGroup placeholder = (ViewGroup) ((ViewGroup) windows().get(before)).getChildAt(0);
        // Close calls the interaction listener's onAdDismiss in BannerAd.
        placeholder.getChildAt(1).performClick();
        assertEquals(before, windows().size());
        assertNull(placeholder.getParent());
        // Showing again after closing must add a window once more.
        assertEquals(before + 1, show("banner-pos"));
        // Removes the window opened by the show above.
        BannerActivity.instance().dismiss();
    }
}
