package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.concurrent.TimeUnit;

/**
 * Listener and holder for the interstitial, shown over the activity passed to
 * createInterstitialAd.
 */
public class MaxADInterstitialAd extends Activity implements MaxAdListener {

    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;

    private Activity m_MainActivity = null;
    
    /**
     * Shows only a ready ad. Otherwise it does nothing and starts no load.
     */
    public void ShowInterstitlalAd()
    {
        Log.d("BlockPuzzle: Blossom Garden","BlockPuzzle: Blossom Garden  ShowInterstitlalAd 1");
        if (interstitialAd.isReady()) {
            Log.d("BlockPuzzle: Blossom Garden","BlockPuzzle: Blossom Garden  ShowInterstitlalAd 2");
            interstitialAd.showAd(m_MainActivity);
        }
    }

    void createInterstitialAd(Activity activity) {

        Log.d("BlockPuzzle: Blossom Garden","BlockPuzzle: Blossom Garden  InterstitlalAd init" );

        m_MainActivity = activity;

        interstitialAd = new MaxInterstitialAd(m_MainActivity.getApplicationContext().getString(R.string.max_interstitial_id), m_MainActivity);
        interstitialAd.setListener(this);

        // The activity must implement MaxAdRevenueListener, or this cast throws
        // ClassCastException.
        interstitialAd.setRevenueListener((MaxAdRevenueListener)m_MainActivity); // 수익

        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays, up to a maximum delay of 64 seconds

        retryAttempt++;
        // The delay is 2^min(6, attempts) seconds: 2, 4, 8 and so on, capped at 64 from the sixth
        // straight failure. It is reset only on a successful load.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    /**
     * A failed display reloads at once, without backoff.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // Interstitial ad failed to display. Load the next ad.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }
}
