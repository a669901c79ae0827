/*
 * Wraps a rewarded video ad from the AppLovin MAX SDK and passes its outcome to native code.
 * createRewardedAd must run first. It builds the ad for the unit id in resources, registers this
 * object as listener and the main activity as revenue listener, and starts the first load. After
 * that the SDK drives the callbacks: a failed load retries after a growing delay, and a hidden or
 * failed display triggers a reload. Reward and close events go to the two native functions.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.concurrent.TimeUnit;

public class MaxADRewardVideoAd extends Activity implements MaxRewardedAdListener
{

    private boolean m_isRewardVideoFail = false;
    private boolean m_isRewardVideoReady = false;

    private Activity m_MainActivity = null;


    private MaxRewardedAd rewardedAd;
    private int retryAttempt;


    /**
     * Reports each touch to the SafeDK touch helper first, then dispatches it normally so views
     * still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }

    public void ShowRewardVideoAd()
    {
        Log.d("BlockPuzzle: Blossom Garden", "BlockPuzzle: Blossom Garden  ShowRewardVideoAd 1");


        // Does nothing when no ad is loaded; fnRewardVideoRead gives the same readiness answer
        // beforehand.
        if (rewardedAd.isReady())
        {
            Log.d("BlockPuzzle: Blossom Garden", "BlockPuzzle: Blossom Garden  ShowRewardVideoAd 2");
            rewardedAd.showAd(m_MainActivity);
        }
    }

    @Override
     public void onAdDisplayed(final MaxAd ad) {}

     @Override
     public void onAdHidden(final MaxAd ad) {
         // Starts loading the next ad before telling native code the video closed, so another one
         // is being prepared for the next request.
         rewardedAd.loadAd();
         fnRewardVideoClose();
     }

     @Override
     public void onAdClicked(final MaxAd ad) {}

     @Override
     public void onAdLoadFailed(final String adUnitId, final MaxError error) {

         // Rewarded ad failed to load 
         // We recommend retrying with exponentially higher delays up to a maximum delay (in this case 64 seconds)

         retryAttempt++;
         // The delay doubles with each failed attempt and stops growing at 2^6 seconds. Attempt 1
         // waits 2 s, attempt 3 waits 8 s, and attempt 6 or later waits 64 s. onAdLoaded resets
         // the count to zero.
         long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

         new Handler().postDelayed(new Runnable()
         {
             @Override
             public void run()
             {
                 rewardedAd.loadAd();
             }
         }, delayMillis );
     }

     @Override
     public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
     {
         rewardedAd.loadAd();
     }

     @Override
     public void onUserRewarded(final MaxAd ad, final MaxReward reward)
     {
         // Arrives separately from onAdHidden, so native code receives reward and close as two
         // distinct events.
         fnRewardVideoComplete();
     }

     @Override
     public void onAdLoaded(final MaxAd ad)
     {
         // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'

         // Reset retry attempt
         retryAttempt = 0;
     }


    void createRewardedAd(Activity MainActivity)
    {
        Log.d("BlockPuzzle: Blossom Garden", "BlockPuzzle: Blossom Garden  RewardVideo init");
        m_MainActivity = MainActivity;

        rewardedAd =  MaxRewardedAd.getInstance(MainActivity.getApplicationContext().getString( R.string.max_rewarded_id ), MainActivity );
        rewardedAd.setListener( this );
        // The main activity must implement MaxAdRevenueListener, or this cast throws
        // ClassCastException.
        rewardedAd.setRevenueListener((MaxAdRevenueListener)m_MainActivity);

        // Load the first ad
        rewardedAd.loadAd();
    }


    public static native void fnRewardVideoComplete();
    public static native void fnRewardVideoClose();


    public boolean fnRewardVideoRead()
    {
        // Returns false before createRewardedAd has run instead of touching the unset ad.
        if(rewardedAd == null)
        {
            return  false;
        }
        return rewardedAd.isReady();
    }
}
