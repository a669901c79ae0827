// Stand-in for AppLovin MAX (ad service): a rewarded ad, ready once loaded. Shown, it is
// displayed, its revenue paid, the user rewarded, and then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxFullscreenAd<MaxRewardedAdListener> {
    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void showAd(Activity activity) {
        show(ad -> {
            m_Listener.onUserRewarded(ad, new MaxReward());
            m_Listener.onAdHidden(ad);
        });
    }
}
