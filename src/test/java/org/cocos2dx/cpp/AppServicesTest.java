/*
 * Checks the non-ad services that AppActivity forwards to: Firebase event logging, the Facebook
 * level event, remote config, alarm-driven notifications and sound playback. Each test launches
 * the activity, calls the game-side bridge methods, and reads Robolectric shadows or recorded
 * logs.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.SoundPool;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppServicesTest extends NativeCalls
{
    @Test
    public void firebaseLogLeavesOutEmptyPairsAndKey3WithoutKey2()
    {
        launch();
        // The literal key "Empty" marks a missing pair; in the second call, key 2 being Empty also
        // drops pair 3 even though coins is set.
        MyJniHelper.fnFirebaseLogJNI("stage_clear", "stage", "3", "score", "120", "Empty", "x");
        MyJniHelper.fnFirebaseLogJNI("shop_open", "from", "menu", "Empty", "y", "coins", "50");
        // Only logEvent lines are kept, in order, so other FirebaseAnalytics output from launch
        // does not shift the indexes.
        List<String> events = logs("FirebaseAnalytics").stream().filter(log -> log.startsWith("logEvent")).collect(Collectors.toList());
        String full = events.get(0);
        String first = events.get(1);
        assertTrue(full, full.startsWith("logEvent stage_clear ") && full.contains("stage=3") && full.contains("score=120"));
        assertFalse(full, full.contains("Empty"));
        assertTrue(first, first.startsWith("logEvent shop_open ") && first.contains("from=menu"));
        assertFalse(first, first.contains("coins") || first.contains("Empty"));
    }

    @Test
    public void facebookLogsTheAchievedLevel()
    {
        launch();
        MyJniHelper.fnFaceBookAchieveLevelEventJNI("12");
        // The level string is sent under fb_level and is the only AppEventsLogger event logged.
        assertEquals(Collections.singletonList("logEvent fb_mobile_level_achieved Bundle[{fb_level=12}]"), logs("AppEventsLogger"));
    }

    @Test
    public void remoteConfigFetchesThenLogsTheDefaultTestValue()
    {
        launch();
        assertEquals(Arrays.asList("### FireBase Config Success ###", "### FireBase Config Test : default ###"), logs("Firebase Config"));
    }

    /**
     * Seconds since the epoch for a clock time some days from now with seconds zeroed, to compare
     * against alarm times cut to whole seconds.
     */
    private static long at(int nDays, int nHour, int nMinute)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, nDays);
        calendar.set(Calendar.HOUR_OF_DAY, nHour);
        calendar.set(Calendar.MINUTE, nMinute);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    @Test
    public void notificationAlarmIsSetForItsDayAndTimeAndCanceled()
    {
        AppActivity activity = launch();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Number 3 is expected three days ahead at 12:35, and cancelling by the same number clears
        // the alarm.
        MyJniHelper.fnNotificationSettingJNI("Title", "Message", "0", "3");
        assertEquals(at(3, 12, 35), alarms.getNextScheduledAlarm().getTriggerAtMs() / 1000);
        MyJniHelper.fnNotificationCancelJNI("3");
        assertNull(alarms.getNextScheduledAlarm());

        MyJniHelper.fnNotificationSettingJNI("Title", "Message", "0", "102");
        // Number 102 is expected two days ahead at 18:00.
        assertEquals(at(2, 18, 0), alarms.getNextScheduledAlarm().getTriggerAtMs() / 1000);
    }

    @Test
    public void firedAlarmPostsTheNotificationOnceForItsNumber() throws Exception
    {
        AppActivity activity = launch();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        MyJniHelper.fnNotificationSettingJNI("Old", "Old message", "0", "1");
        // Fires the pending intent by hand instead of waiting for the alarm time.
        alarms.getNextScheduledAlarm().operation.send();
        MyJniHelper.fnNotificationSettingJNI("Come back", "We miss you", "0", "1");
        alarms.getNextScheduledAlarm().operation.send();
        // Both alarms for number 1 fire, yet one notification remains, holding the second title
        // and text, under id 1.
        idle();

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("channel_id", notification.getChannelId());
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("We miss you", notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens AppActivity.
        assertEquals(AppActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void soundPlaysALoadedNameAtItsVolume()
    {
        AppActivity activity = launch();
        // Reaches the private SoundPool by field name, so renaming m_MySound or m_SoundPool breaks
        // this test.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "m_MySound"), "m_SoundPool"));
        // Played once before loading and once with an unknown name; neither plays anything.
        MyJniHelper.fnSoundPlayJNI("sound/foward.ogg", 0.5f);
        MyJniHelper.fnSoundLoadJNI();
        MyJniHelper.fnSoundPlayJNI("sound/unknown.ogg", 0.5f);
        assertFalse(pool.wasResourcePlayed(R.raw.foward) || pool.wasResourcePlayed(R.raw.foward2));

        // The volume goes to both channels at the normal rate of 1.
        MyJniHelper.fnSoundPlayJNI("sound/foward2.ogg", 0.25f);
        ShadowSoundPool.Playback playback = pool.getResourcePlaybacks(R.raw.foward2).get(0);
        assertEquals(0.25f, playback.leftVolume, 0);
        assertEquals(0.25f, playback.rightVolume, 0);
        assertEquals(1f, playback.rate, 0);
    }
}
