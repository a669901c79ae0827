/*
 * Checks, under Robolectric, the Play Games sign-in, achievements, leaderboards, cloud save,
 * advertising id, device queries and system screens that the game reaches through MyJniHelper.
 * Each check watches the recorded calls, the PlayGames and LeaderboardsClient logs, or the
 * activities started. signedIn drains the looper and returns the last PlayGames log line, which
 * carries the sign-in state. nextScreen drains it and returns the action of the next started
 * activity, or null when none was started. Every test launches the activity first, and several
 * show that features stay inert until the player signs in.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayGamesDeviceTest extends NativeCalls
{
    private static String signedIn()
    {
        idle();
        // The last PlayGames line is the one from the most recent sign-in attempt.
        return logs("PlayGames").get(logs("PlayGames").size() - 1);
    }

    private static String nextScreen(Activity activity)
    {
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction();
    }

    @Test
    public void silentSignInSignOutAndSignInScreen()
    {
        AppActivity activity = launch();
        MyJniHelper.fnGoogleLoginStartJNI();
        assertEquals("### signed in : true ###", signedIn());

        // With false, fnGoogleLogInOutJNI leaves the player signed out, and a later start does not
        // sign in again by itself.
        MyJniHelper.fnGoogleLogInOutJNI(false);
        MyJniHelper.fnGoogleLoginStartJNI();
        assertEquals("### signed in : false ###", signedIn());

        // With true it opens the Google sign-in screen instead of signing in silently.
        MyJniHelper.fnGoogleLogInOutJNI(true);
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", screen.getAction());
        // Returning RESULT_OK from that screen completes the sign-in.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent());
        assertEquals("### signed in : true ###", signedIn());
        MyJniHelper.fnGoogleLoginStartJNI();
        assertEquals("### signed in : true ###", signedIn());
    }

    @Test
    public void achievementsAndLeaderboardsNeedTheSignedInPlayer()
    {
        AppActivity activity = launch();
        clear();
        MyJniHelper.fnAchievementUnlock("first_clear");
        MyJniHelper.fnAchievementShow();
        MyJniHelper.fnLeaderboardUpdate("best_score", 900);
        MyJniHelper.fnLeaderboardShow();
        assertNull(nextScreen(activity));
        // Before sign-in none of these four starts a screen or reports a call.
        assertTrue(calls().isEmpty());

        MyJniHelper.fnGoogleLoginStartJNI();
        // Sign-in must finish before the unlock, or it would be dropped like the ones above.
        idle();
        MyJniHelper.fnAchievementUnlock("first_clear");
        idle();
        assertEquals(Collections.singletonList("fnAchievementCheckJNI(first_clear)"), calls());
        MyJniHelper.fnAchievementShow();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", nextScreen(activity));
        MyJniHelper.fnLeaderboardUpdate("best_score", 900);
        assertEquals(Collections.singletonList("submitScore best_score 900"), logs("LeaderboardsClient"));
        MyJniHelper.fnLeaderboardShow();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", nextScreen(activity));
    }

    @Test
    public void cloudSaveAndLoadReachUserDefault()
    {
        AppActivity activity = launch();
        clear();
        MyJniHelper.fnSaveGameDataJNI("{\"stage\":4}");
        MyJniHelper.fnLoadGameDataJNI();
        MyJniHelper.fnGoogleLoginStartJNI();
        idle();
        MyJniHelper.fnLoadGameDataJNI();
        idle();
        MyJniHelper.fnSaveGameDataJNI("{\"stage\":4}");
        idle();
        MyJniHelper.fnLoadGameDataJNI();
        idle();
        // Expected order: the save before sign-in fails (false), the load before sign-in fails
        // (true), the load after sign-in still fails while nothing is saved, the save succeeds,
        // and the final load does not fail (false).
        assertEquals(Arrays.asList("fnSaveGameResultJNI(false)", "fnCloudLoadFailJNI(true)", "fnCloudLoadFailJNI(true)",
                "fnSaveGameResultJNI(true)", "fnCloudLoadFailJNI(false)"), calls());
        // The loaded data ends up under CloudSaveData in the Cocos2dxPrefsFile preferences.
        assertEquals("{\"stage\":4}", activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString("CloudSaveData", null));
    }

    @Test
    public void advertisingIdIsReadOffTheMainThread() throws Exception
    {
        launch();
        MyJniHelper.getAdIdJNI();
        // The id is read off the main thread, so awaitCall waits for the report instead of idle();
        // the expected form is a 36-character UUID of lowercase hex and dashes.
        String first = awaitCall("ReciveAdIdJNI(");
        assertTrue(first, first.matches("ReciveAdIdJNI\\([0-9a-f-]{36}, false\\)"));
        clear();
        MyJniHelper.getAdIdJNI();
        // A second request must report the same id.
        assertEquals(first, awaitCall("ReciveAdIdJNI("));
    }

    @Test
    @Config(qualifiers = "fr-rFR-xhdpi")
    public void deviceInformation()
    {
        AppActivity activity = launch();
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryClass(256);
        // The memory class of 256 MB must come back in bytes: 256 × 1024 × 1024 = 268435456.
        assertEquals(256 * 1024 * 1024, MyJniHelper.fnGetMemorySizeInBytesJNI());
        assertEquals(activity.getResources().getDisplayMetrics().ydpi, MyJniHelper.getDeviceDPIHeightJNI(), 0);
        assertEquals(320f, MyJniHelper.getDeviceDPIHeightJNI(), 0);
        assertEquals("FR", MyJniHelper.fnPhoneCountry());
    }

    @Test
    public void systemScreensAndKillApp()
    {
        AppActivity activity = launch();
        MyJniHelper.fnReviewGoJNI();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), review.getDataString());
        MyJniHelper.fnOpenWifiSettingJNI();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        MyJniHelper.SendMail("help@example.com", "Question");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());
        assertEquals("Question", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertFalse(activity.isFinishing());
        MyJniHelper.KillApp();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // ShadowProcess keeps the killed pids in static state, so they are cleared here to keep
        // this kill from lingering.
        ShadowProcess.clearKilledProcesses();
    }
}
