/*
 * Checks under Robolectric that the app's Application is AdApplication, that its static handler is
 * set once start-up is over, and that the newest message logged under tag Unity is the payment
 * init notice. The other tests reuse lastUnityMessage to read what was last sent to Unity.
 */
package com.xiaomi.mimo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdApplicationTest {
    /**
     * Returns the newest Unity-tagged log message, or an empty string when none was logged, so an
     * assertion compares text instead of failing on an empty list.
     */
    static String lastUnityMessage() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void appStartInitsPaymentThenAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdApplication);
        assertNotNull(AdApplication.handler);
        assertEquals("GameManager PlatformCallUnityFuction {\"type\":\"error\",\"jsonstr\":\"xlqy pay init completed.\"}",
                lastUnityMessage());
    }
}
