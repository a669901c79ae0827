/*
 * Drives AppActivity's ad paths through the game-side bridge methods under Robolectric, then
 * checks views, logs and recorded native calls. The ad libraries' setFill switches decide whether
 * loads succeed, and m_isMaxAds picks the network before launch. All three are static, so
 * restoreNetworkAndFill resets them after each test. Looper control stands in for time: idle()
 * runs posted work, and idleFor moves the clock forward to test MAX retry delays.
 */
package org.cocos2dx.cpp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.applovin.mediation.ads.MaxAdLoader;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends NativeCalls
{
    /**
     * Static switches outlive a test; resetting them here keeps later tests on AdMob with loads
     * that fill.
     */
    @After
    public void restoreNetworkAndFill()
    {
        AppActivity.m_isMaxAds = false;
        MobileAds.setFill(true);
        MaxAdLoader.setFill(true);
    }

    /**
     * Depth-first search of the view tree that returns the first view of the type, or null when
     * none is attached.
     */
    private static <T extends View> T find(View view, Class<T> type)
    {
        if (type.isInstance(view))
            return type.cast(view);
        // The loop condition also checks for ViewGroup, so a leaf view skips the loop and gives
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    private static int visibility(AppActivity activity, Class<? extends View> type)
    {
        // Idles first so that posted UI-thread work, such as a banner show or hide, has run; it
        // throws NullPointerException when no such view exists.
        idle();
        return find(activity.getWindow().getDecorView(), type).getVisibility();
    }

    private static int count(String tag, String message)
    {
        // Counts exact matches only, such as the load lines for one ad unit.
        return Collections.frequency(logs(tag), message);
    }

    /**
     * Pinned to xhdpi so that the banner height sent to the game is a fixed 100.0.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void admobBannerLoadsHiddenThenFollowsTheGame()
    {
        AppActivity activity = launch();
        assertTrue(calls().contains("fnBannerHeightJNI(100.0)"));
        // The AdMob banner loads hidden and becomes visible only when the game asks.
        assertEquals(View.GONE, visibility(activity, AdView.class));

        MyJniHelper.fnBannerVisibleJNI(true);
        assertEquals(View.VISIBLE, visibility(activity, AdView.class));
        MyJniHelper.fnBannerVisibleJNI(false);
        assertEquals(View.GONE, visibility(activity, AdView.class));

        MyJniHelper.fnBannerVisibleJNI(true);
        // After destroy the banner view is removed, and a later show request does not bring it
        // back.
        MyJniHelper.fnBannerDestroyJNI();
        MyJniHelper.fnBannerVisibleJNI(true);
        idle();
        assertNull(find(activity.getWindow().getDecorView(), AdView.class));
    }

    @Test
    public void admobInterstitialShowsHidesProgressAndLoadsTheNext()
    {
        AppActivity activity = launch();
        // The expected load line uses the unit id from resources, so the test follows whatever id
        // is configured.
        String load = "load " + activity.getString(R.string.admob_interstitial_id);
        MyJniHelper.fnProgressVisibleJNI(true);
        assertEquals(View.VISIBLE, visibility(activity, ProgressBar.class));

        MyJniHelper.fnNoRewardShowJNI();
        assertEquals(View.GONE, visibility(activity, ProgressBar.class));
        assertTrue(logs("TAG").containsAll(Arrays.asList("The ad was shown.", "The ad was dismissed.")));
        // Two loads: one at launch and one started after the shown ad is dismissed.
        assertEquals(2, count("MobileAds", load));
    }

    @Test
    public void admobInterstitialNotLoadedStartsALoadAndHidesProgress()
    {
        // No fill from launch on, so no interstitial is ever ready.
        MobileAds.setFill(false);
        AppActivity activity = launch();
        String load = "load " + activity.getString(R.string.admob_interstitial_id);
        MyJniHelper.fnProgressVisibleJNI(true);

        MyJniHelper.fnNoRewardShowJNI();
        assertEquals(View.GONE, visibility(activity, ProgressBar.class));
        // Still two loads: the launch load and one started by the failed show attempt.
        assertEquals(2, count("MobileAds", load));
        assertFalse(logs("TAG").contains("The ad was shown."));
    }

    @Test
    public void admobRewardedShowsRewardsClosesAndLoadsTheNext()
    {
        launch();
        // A filled rewarded load at launch tells the game that the video is ready.
        assertTrue(calls().contains("fnRewardVideoReady()"));
        assertTrue(MyJniHelper.fnRewardVideoReadyCheckJNI());
        assertEquals(0, MyJniHelper.fnRewardLoadingStateJNI());

        clear();
        MyJniHelper.fnRewardVideoShowJNI();
        idle();
        // The order matters: the reward, then the close, then the next ad's readiness.
        assertEquals(Arrays.asList("fnRewardVideoComplete()", "fnRewardVideoClose()", "fnRewardVideoReady()"), calls());

        // With fill off, the reload after this second show fails, leaving state 2.
        MobileAds.setFill(false);
        MyJniHelper.fnRewardVideoShowJNI();
        idle();
        assertFalse(MyJniHelper.fnRewardVideoReadyCheckJNI());
        assertEquals(2, MyJniHelper.fnRewardLoadingStateJNI());
    }

    @Test
    public void admobRewardedLoadingStatesAndReloadAfterFailure()
    {
        MobileAds.setFill(false);
        launch();
        assertEquals(2, MyJniHelper.fnRewardLoadingStateJNI());
        assertFalse(MyJniHelper.fnRewardVideoReadyCheckJNI());

        MyJniHelper.fnRewardVideoShowJNI();
        idle();
        assertTrue(logs("TAG").contains("The rewarded ad wasn't ready yet."));
        clear();

        MobileAds.setFill(true);
        // Asks for a new load; the state is 1 until the looper runs it, and then 0.
        MyJniHelper.fnAdsReadyCheckJNI();
        assertEquals(1, MyJniHelper.fnRewardLoadingStateJNI());
        idle();
        assertEquals(0, MyJniHelper.fnRewardLoadingStateJNI());
        assertEquals(Collections.singletonList("fnRewardVideoReady()"), calls());
    }

    @Test
    public void admobSoundControlMutesAndUnmutes()
    {
        launch();
        MyJniHelper.fnADMobSoundControllJNI(false);
        MyJniHelper.fnADMobSoundControllJNI(true);
        // Compares only the last two MobileAds lines, leaving earlier launch lines out.
        assertEquals(Arrays.asList("setAppMuted true", "setAppMuted false"), logs("MobileAds").subList(logs("MobileAds").size() - 2, logs("MobileAds").size()));
    }

    @Test
    public void maxBannerShowsOnceLoadedHidesAndIsDestroyedForGood()
    {
        // Set before launch because onCreate reads it once to pick the network.
        AppActivity.m_isMaxAds = true;
        AppActivity activity = launch();
        // Unlike AdMob's, the MAX banner is visible as soon as it loads, and its revenue is logged
        // as a BANNER impression.
        assertEquals(View.VISIBLE, visibility(activity, MaxAdView.class));
        assertTrue(logs("FirebaseAnalytics").stream().anyMatch(log -> log.contains("ad_format=BANNER")));

        MyJniHelper.fnBannerVisibleJNI(false);
        assertEquals(View.GONE, visibility(activity, MaxAdView.class));
        MyJniHelper.fnBannerVisibleJNI(true);
        assertEquals(View.VISIBLE, visibility(activity, MaxAdView.class));
        // Destroy hides the MAX banner, and later show requests keep it hidden.
        MyJniHelper.fnBannerDestroyJNI();
        assertEquals(View.GONE, visibility(activity, MaxAdView.class));
        MyJniHelper.fnBannerVisibleJNI(true);
        assertEquals(View.GONE, visibility(activity, MaxAdView.class));
    }

    @Test
    public void maxFullScreenAdsShowAndTheirRevenueReachesFirebase()
    {
        AppActivity.m_isMaxAds = true;
        launch();
        MyJniHelper.fnNoRewardShowJNI();
        idle();
        // Takes the first interstitial impression; get() fails the test if none was logged.
        String inter = logs("FirebaseAnalytics").stream().filter(log -> log.contains("ad_format=INTER")).findFirst().get();
        for (String part : Arrays.asList("logEvent ad_impression", "ad_platform=appLovin", "ad_source=AppLovin", "ad_unit_name=max_interstitial_unit", "value=0.008", "currency=USD"))
            assertTrue(inter, inter.contains(part));

        assertTrue(MyJniHelper.fnRewardVideoReadyCheckJNI());
        assertEquals(0, MyJniHelper.fnRewardLoadingStateJNI());
        MyJniHelper.fnRewardVideoShowJNI();
        // Showing uses up the rewarded ad: the ready check is false and the state is 1 until the
        // looper runs the reload.
        assertFalse(MyJniHelper.fnRewardVideoReadyCheckJNI());
        assertEquals(1, MyJniHelper.fnRewardLoadingStateJNI());
        idle();
        assertEquals(Arrays.asList("Max.fnRewardVideoComplete()", "Max.fnRewardVideoClose()"), calls());
        assertTrue(logs("FirebaseAnalytics").stream().anyMatch(log -> log.contains("ad_format=REWARDED")));
        // After idling, the next rewarded ad has loaded.
        assertTrue(MyJniHelper.fnRewardVideoReadyCheckJNI());
    }

    /** The next load comes exactly the given seconds later. */
    private static void assertRetryAfter(long seconds, String load)
    {
        int loads = count("MaxAdLoader", load);
        // Stopping one millisecond short of the delay must bring no load, and the last millisecond
        // must bring exactly one, pinning the delay to the millisecond.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds).minusMillis(1));
        assertEquals(loads, count("MaxAdLoader", load));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(loads + 1, count("MaxAdLoader", load));
    }

    @Test
    public void maxFailedLoadsRetryWithDoublingDelayThatALoadResets()
    {
        MaxAdLoader.setFill(false);
        AppActivity.m_isMaxAds = true;
        launch();
        String load = "load INTER max_interstitial_unit";
        // Each failed load doubles the wait from 2 s up to a cap of 64 s, so the last two waits
        // are both 64.
        for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64})
            assertRetryAfter(seconds, load);

        // With fill back on, the pending retry succeeds within 64 s and resets the backoff, so the
        // next failure after a show retries after 2 s again.
        MaxAdLoader.setFill(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(64));
        MaxAdLoader.setFill(false);
        MyJniHelper.fnNoRewardShowJNI();
        idle();
        assertRetryAfter(2, load);
    }
}
