package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Map;

/**
 * Drives the AdMob banner, interstitial and rewarded ads for one activity, and reports rewarded-ad
 * events to native code through the static native methods.
 */
public class Admob {
    // <<==== Activity ====>>
    private Activity m_AppActivity = null;
    private AppActivity m_MainActivity = null;
    // <<==== Banner ====>>
    private AdView m_Benner = null;         //Banner Admob
    // <<==== No Reward ====>>
    private InterstitialAd m_InterstitialAd = null;
    // <<==== Reward ====>>
    private RewardedAd m_RewardedVideoAd = null;
    /**
     * Set by a failed rewarded load and cleared at the end of every fnRewardAdsLoad call.
     */
    private boolean m_isRewardVideoFail = false;
    /**
     * Set true when a rewarded ad loads, and back to false when that ad is dismissed.
     */
    private boolean m_isRewardVideoReady = false;

    /**
     * Set by fnCreate so the initialization callback reaches this instance; a later fnCreate call
     * replaces it.
     */
    private static Admob s_Admob;

    // <<==== Advertisement init, notice result Callback
    public void fnCreate(Activity a_Activity, AppActivity a_MainActivity) {
        m_AppActivity = a_Activity;
        m_MainActivity = a_MainActivity;

        s_Admob = this;

        Log.d("admob", "### ads init start ###");

        // Initialization completes asynchronously, so banner, interstitial and rewarded loading
        // only start inside this callback.
        MobileAds.initialize(m_AppActivity, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();

                for (String adapterClass : statusMap.keySet()) {

                    AdapterStatus status = statusMap.get(adapterClass);

                    Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));

                }

                Log.d("admob", "### ads init complete ###");

                // Uses whichever instance s_Admob holds when the callback runs, which is the most
                // recent fnCreate caller.
                s_Admob.fnBannerInit();
                s_Admob.fnNoRewardADSInit();
                s_Admob.fnRewardAdsInit();

                s_Admob.fnADSCheck();

                Log.d("admob", "### ads init complete end ###");
            }

        });
    }

    public void fnADSCheck() {
    }

    public void fnResume() {
    }

    public void fnPause() {
    }

    public void fnDestroy() {
    }

    // <<====Banner====>>
    // <<==== banner create(init) ====>>
    public void fnBannerInit() {
        m_Benner = new AdView(m_AppActivity);

        m_Benner.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                String ErrorMessage = String.format(
                        "domain: %s, code: %d, message: %s",
                        adError.getDomain(),
                        adError.getCode(),
                        adError.getMessage());
                Log.d("noReward", "### ads error banner message : " + ErrorMessage + " ###");
            }
            @Override
            public void onAdLoaded() {
                Log.d("admob", "### ads banner loaded ###");
            }
            @Override
            public void onAdOpened() {
            }
        });
        // <<==== banner Size Set ====>>
        AdSize adSize = AdSize.BANNER;
        // Size and ad unit ID have to be set before loadAd is called.
        m_Benner.setAdSize(adSize);
        // <<==== banner ID Set ====>>
        String ID = m_AppActivity.getString(R.string.admob_banner_id);
        m_Benner.setAdUnitId(ID);           //banner ID Set
        // <<==== banner Loading Setting ====>>
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each call wraps the banner in a new full-screen overlay, so calling fnBannerInit twice
        // stacks two banners.
        Admob.addToRootView(m_AppActivity, m_Benner, "bottom");
        // The banner loads but is hidden right after and stays GONE until fnBannerVisible(true).
        // The height reported to fnBannerHeight is the BANNER height in device pixels: 50dp at
        // density 2.0 gives 100.
        m_Benner.loadAd(adRequest);

        // <<==== banner Visiblity setting (GONE) ====>>
        fnBannerVisible(false);

        // <<==== banner height ====>>
        if (m_MainActivity != null)
            m_MainActivity.fnBannerHeight(m_Benner.getAdSize().getHeightInPixels(m_MainActivity.getApplicationContext()));
    }

    /**
     * Places the view inside a new full-screen RelativeLayout according to a_Pos. The match is
     * case-insensitive, and unknown or null values fall back to top centre.
     */
    private static void addToRootView(Activity a_Activity, View adView_, String a_Pos) {
        RelativeLayout rootContainView = new RelativeLayout(a_Activity);
        // addContentView layers the container over the existing content instead of replacing it.
        a_Activity.addContentView(rootContainView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams rootLayoutParm = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        //top_left, top_right, bottom_left, bottom_right, center
        if ("top".equalsIgnoreCase(a_Pos))
        {
            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rootLayoutParm.addRule(RelativeLayout.CENTER_HORIZONTAL);

        } else if ("bottom".equalsIgnoreCase(a_Pos)) {
            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootLayoutParm.addRule(RelativeLayout.CENTER_HORIZONTAL);

        } else if ("right".equalsIgnoreCase(a_Pos)) {
            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rootLayoutParm.addRule(RelativeLayout.CENTER_VERTICAL);

        } else if ("left".equalsIgnoreCase(a_Pos)) {
            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rootLayoutParm.addRule(RelativeLayout.CENTER_VERTICAL);

        } else if ("center".equalsIgnoreCase(a_Pos)) {
            rootLayoutParm.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else if ("top_left".equalsIgnoreCase(a_Pos) || "left_top".equalsIgnoreCase(a_Pos)) {

            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        } else if ("top_right".equalsIgnoreCase(a_Pos) || "right_top".equalsIgnoreCase(a_Pos)) {
            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        } else if ("bottom_left".equalsIgnoreCase(a_Pos) || "left_bottom".equalsIgnoreCase(a_Pos)) {
            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        } else if ("bottom_right".equalsIgnoreCase(a_Pos) || "right_bottom".equalsIgnoreCase(a_Pos)) {
            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            // Unrecognised position, including null: same as "top".
            rootLayoutParm.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rootLayoutParm.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }


        rootContainView.addView(adView_, rootLayoutParm);
        // The overlay container itself does not take focus.
        rootContainView.setFocusable(false);
    }
    // <<==== banner visibility ====>>
    public void fnBannerVisible(boolean a_bVisible) {

        // This can be called from any thread, because the visibility change is posted to the UI
        // thread. Exceptions thrown while posting are ignored.
        try {
            if (a_bVisible == true) {
                // Returns quietly when no banner exists, either before initialization has
                // completed or after fnBannerDestroy.
                if (m_Benner == null)
                    return;

                m_AppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // <<==== banner visible(VISIBLE) ====>>
                        Log.d("AD", "### Banner_VISIBLE ###");
                        // m_Benner is read when the runnable runs, and is null if
                        // fnBannerDestroy ran in between.
                        if (m_Benner != null)
                            m_Benner.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                if (m_Benner == null)
                    return;

                m_AppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("AD", "### Banner_GONE ###");
                        // <<==== banner visible(GONE) ====>>
                        if (m_Benner != null)
                            m_Benner.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
        }
    }
    // <<==== banner destroy ====>>
    public void fnBannerDestroy() {

        Log.d("ads", "### ads fnBannerDestroy 1 ###");

        try {
            Log.d("ads", "### ads fnBannerDestroy 2 ###");
            // Hides, removes and destroys the banner and drops the reference on the UI thread.
            // Later fnBannerVisible calls return early.
            if (m_Benner != null) {
                m_AppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ads", "### ads fnBannerDestroy 3 ###");
                        if (m_Benner == null)
                            return;
                        m_Benner.setVisibility(View.GONE);
                        ((ViewGroup) m_Benner.getParent()).removeView(m_Benner);
                        m_Benner.destroy();
                        m_Benner = null;
                        // Only a request; the runtime may ignore it.
                        System.gc();
                    }
                });
            }
        } catch (Exception e) {
            Log.d("ads", "### ads fnBannerDestroy 4 ###");
        }

    }

    // <<==== No_Reward_ADS ====>>
    // <<==== No Reward ADS init  ====>>
    public void fnNoRewardADSInit() {
        fnNoRewardADSLoad();
    }

    // <<==== No Reward ADS Loading ====>>
    public void fnNoRewardADSLoad() {

        // A held ad blocks a new load. A request still in flight does not, so two calls before
        // onAdLoaded each start a load.
        if (m_InterstitialAd != null) {
            Log.d("NoReward ADS", "### NOReward isLoading ###");
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(m_AppActivity, m_AppActivity.getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        m_InterstitialAd = interstitialAd;

                        m_InterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                        // After dismissal, the next interstitial is preloaded.
                                        m_InterstitialAd = null;
                                        fnNoRewardADSLoad();        //Next Loading Start....
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                        // A failed show clears the ad but does not reload; the
                                        // next fnNoRewardAdsShow call starts a load.
                                        m_InterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Cleared as soon as the ad is shown, so the same ad is
                                        // never shown twice.
                                        m_InterstitialAd = null;
                                        if (m_MainActivity != null)
                                            m_MainActivity.fnProgressVisible(false);
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });

                        Log.i("admob", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("admob", loadAdError.getMessage());
                        // A failed load is not retried here. A later fnNoRewardAdsShow call starts
                        // the next attempt.
                        m_InterstitialAd = null;
                    }
                });
    }

    // <<==== No Reward ADS Show ====>>
    public void fnNoRewardAdsShow() {
        // With no ad loaded, this starts a load and hides the progress indicator, since no
        // onAdShowedFullScreenContent will arrive to hide it.
        if (m_InterstitialAd != null) {
            m_InterstitialAd.show(m_AppActivity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");

            // <<==== Ads Loading fail , Next Ads Loading Start ====>>
            fnNoRewardADSLoad();

            // <<==== Progress visible(GONE) ====>>
            if (m_MainActivity != null)
                m_MainActivity.fnProgressVisible(false);
        }
    }

    // <<==== No Reward ADS Destroy ====>>
    public void fnNoRewardAdsDestroy() {
        try {
            Log.d("ads", "### ads fnNoRewardAdsDestroy 2 ###");
            // Drops the held ad on the UI thread. A load already in flight can still store a new
            // ad afterwards.
            if (m_InterstitialAd != null) {
                m_AppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ads", "### ads fnNoRewardAdsDestroy 3 ###");
                        m_InterstitialAd = null;
                        System.gc();
                    }
                });
            }
        } catch (Exception e) {
            Log.d("ads", "### ads fnNoRewardAdsDestroy 4 ###");
        }
    }
    // <<==== No Reward ADS END  ====>>


    // <<==== Reward ADS ====>>
    // <<==== Reward Video init  ====>>
    public void fnRewardAdsInit() {
        Log.d("ads", "### ads reward ads init ###");

        // <<==== Reward Video Loading  ====>>
        fnRewardAdsLoad();
    }

    // <<==== Reward Video Loading  ====>>
    public void fnRewardAdsLoad() {
        // There is no guard against an existing ad: every call starts a new rewarded request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Both callbacks arrive after this method has returned, so they run after the flag is
        // cleared at the end of this method.
        RewardedAd.load(m_AppActivity, m_AppActivity.getString(R.string.admob_rewarded_id), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("admob", loadAdError.getMessage());
                        m_RewardedVideoAd = null;

                        m_isRewardVideoFail = true;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        m_RewardedVideoAd = rewardedAd;
                        Log.d("admob", "Ad was loaded.");

                        // The ready flag is set before native code is notified, so
                        // fnRewardVideoReadyCheck already returns true inside that call.
                        m_isRewardVideoReady = true;
                        fnRewardVideoReady();

                        m_RewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("admob", "Ad was shown.");
                            }

                            // A failed show keeps m_RewardedVideoAd and starts no new load.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("admob", "Ad failed to show.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                Log.d("admob", "Ad was dismissed.");
                                // Native code is told of the close before the next load is
                                // requested.
                                m_RewardedVideoAd = null;
                                m_isRewardVideoReady = false;
                                fnRewardVideoClose();

                                fnRewardAdsLoad();  //REWARD NEXT LOADING
                            }
                        });
                    }
                });

        // This runs immediately after the request, before any callback. A later load failure sets
        // the flag back to true.
        m_isRewardVideoFail = false;
    }

    // <<==== Reward Video Loading State ====>>
    public int fnRewardLoadingState() {
        if ((!m_isRewardVideoReady) && (m_isRewardVideoFail))
            return 2;

        if ((!m_isRewardVideoReady) && (m_isRewardVideoFail == false))
            return 1;

        return 0;
    }

    // <<==== Reward Video Ready Check ====>>
    public void fnRewardAdsReadyCheck() {
        // Reloads only after a recorded failure. While a load is pending or an ad is ready,
        // nothing is started.
        Log.d("Reward Video", "### RewardVideo fnRewardAdsReadyCheck in ###");

        //Check Status LoadFail
        if (m_isRewardVideoFail == true) {
            Log.d("Reward Video", "### RewardVideo fnRewardAdsReadyCheck Loading ###");

            // <<==== Ads Loading fail , Next Ads Loading Start ====>>
            fnRewardAdsLoad();
        }
    }

    // <<==== Reward video Ready Check ====>>
    public boolean fnRewardVideoReadyCheck() {
        // Reports the flag, which is true only while a loaded ad is held.
        if (m_isRewardVideoReady)
            Log.d("ads", "### ads fnRewardVideoReadyCheck m_isRewardVideoReady true ###");
        else
            Log.d("ads", "### ads fnRewardVideoReadyCheck m_isRewardVideoReady false ###");

        return m_isRewardVideoReady;
    }

    // <<==== Reward video Run ====>>
    public void fnRewardAdsShow() {

        // Without a loaded ad, this only logs: no load is started and native code gets no
        // callback.
        if (m_RewardedVideoAd != null) {
            m_RewardedVideoAd.show(m_AppActivity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d("TAG", "The user earned the reward.");
                    // Fires only when the user earns the reward. fnRewardVideoClose follows
                    // separately on dismissal.
                    fnRewardVideoComplete();
                }
            });
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        }
    }
    // <<==== Reward Video END  ====>>


    // <<==== Sound Controll ====>>
    public void fnSoundControll(boolean a_bSound) {
        // The argument is inverted: sound on means the app is not muted.
        MobileAds.setAppMuted(!a_bSound);
    }

    /********************************************/
    /***   C++ Call Native Function (NATIVE)   ***/
    /*		Native Call C++ Function   		 ***/
    /********************************************/
    //Rewawrd Video Show is Ready
    public static native void fnRewardVideoReady();
    //Rewawrd Video Complete, Reward User
    public static native void fnRewardVideoComplete();
    //Rewawrd Video Close
    public static native void fnRewardVideoClose();
}
