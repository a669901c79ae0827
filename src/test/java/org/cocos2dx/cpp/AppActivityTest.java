/*
 * Launches AppActivity once and checks that onCreate set up each helper: the display size reaches
 * the game, the channel_id notification channel exists, remote config logged its default value,
 * AdMob reported a ready rewarded ad and a loaded banner, and MyWorker succeeded.
 */
package org.cocos2dx.cpp;

import android.app.NotificationManager;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppActivityTest extends NativeCalls
{
    @Test
    public void launchSetsUpEachPart() throws Exception
    {
        AppActivity activity = launch();

        MyJniHelper.fnGetDisPlayJNI();
        assertTrue(calls().contains("fnDisPlaySizeJNI(" + activity.getResources().getDisplayMetrics().widthPixels
                + ", " + activity.getResources().getDisplayMetrics().heightPixels + ")"));
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("channel_id"));
        assertTrue(logs("Firebase Config").contains("### FireBase Config Test : default ###"));
        assertTrue(calls().contains("fnRewardVideoReady()"));
        assertTrue(logs("admob").contains("### ads banner loaded ###"));
        // WorkManager runs the worker off the test thread, so the test polls its log for up to 5
        // s.
        for (int i = 0; i < 500 && logs("WorkManager").isEmpty(); i++)
            Thread.sleep(10);
        assertEquals(Collections.singletonList("Worker result SUCCESS for " + MyWorker.class.getName()), logs("WorkManager"));
    }
}
