// Stand-in for AppLovin MAX (ad service): what its interstitial and rewarded ads share. An ad is
// ready once loaded; shown, it is displayed and its revenue paid, then the subclass goes on.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.function.Consumer;

abstract class MaxFullscreenAd<L extends MaxAdListener> {
    private final String m_AdUnitId;
    private final MaxAdFormat m_Format;
    L m_Listener;
    private MaxAdRevenueListener m_RevenueListener;
    private MaxAd m_Ad;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        m_AdUnitId = adUnitId;
        m_Format = format;
    }

    public void setListener(L listener) {
        m_Listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        m_RevenueListener = listener;
    }

    public void loadAd() {
        MaxAdLoader.load(m_AdUnitId, m_Format, m_Listener, ad -> m_Ad = ad);
    }

    public boolean isReady() {
        return m_Ad != null;
    }

    /** Shows the loaded ad: displayed, then afterDisplay, on the main looper. */
    void show(Consumer<MaxAd> afterDisplay) {
        MaxAd ad = m_Ad;
        m_Ad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAdLoader.display(ad, m_Listener, m_RevenueListener);
            afterDisplay.accept(ad);
        });
    }
}
