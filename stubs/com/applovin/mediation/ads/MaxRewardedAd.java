// Stand-in for AppLovin MAX (ad service): a rewarded ad, ready once loaded. Shown, it is
// displayed, its revenue paid, the user rewarded, and then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private final String m_AdUnitId;
    private MaxRewardedAdListener m_Listener;
    private MaxAdRevenueListener m_RevenueListener;
    private MaxAd m_Ad;

    private MaxRewardedAd(String adUnitId) {
        m_AdUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        m_Listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        m_RevenueListener = listener;
    }

    public void loadAd() {
        MaxAdLoader.load(m_AdUnitId, MaxAdFormat.REWARDED, m_Listener, ad -> m_Ad = ad);
    }

    public boolean isReady() {
        return m_Ad != null;
    }

    public void showAd(Activity activity) {
        MaxAd ad = m_Ad;
        m_Ad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAdLoader.display(ad, m_Listener, m_RevenueListener);
            m_Listener.onUserRewarded(ad, new MaxReward());
            m_Listener.onAdHidden(ad);
        });
    }
}
