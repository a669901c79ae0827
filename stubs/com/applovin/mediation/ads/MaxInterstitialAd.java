// Stand-in for AppLovin MAX (ad service): an interstitial, ready once loaded. Shown, it is
// displayed, its revenue paid, and at once hidden, as if the user closed it.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {
    private final String m_AdUnitId;
    private MaxAdListener m_Listener;
    private MaxAdRevenueListener m_RevenueListener;
    private MaxAd m_Ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        m_AdUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        m_Listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        m_RevenueListener = listener;
    }

    public void loadAd() {
        MaxAdLoader.load(m_AdUnitId, MaxAdFormat.INTERSTITIAL, m_Listener, ad -> m_Ad = ad);
    }

    public boolean isReady() {
        return m_Ad != null;
    }

    public void showAd(Activity activity) {
        MaxAd ad = m_Ad;
        m_Ad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAdLoader.display(ad, m_Listener, m_RevenueListener);
            m_Listener.onAdHidden(ad);
        });
    }
}
