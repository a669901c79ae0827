// Stand-in for AppLovin MAX (ad service): a banner view. A loaded banner that is visible once its
// listener has heard the load is displayed, and its revenue paid.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends RelativeLayout {
    private final String m_AdUnitId;
    private MaxAdViewAdListener m_Listener;
    private MaxAdRevenueListener m_RevenueListener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        m_AdUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        m_Listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        m_RevenueListener = listener;
    }

    public void loadAd() {
        MaxAdLoader.load(m_AdUnitId, MaxAdFormat.BANNER, m_Listener, ad -> new Handler(Looper.getMainLooper()).post(() -> {
            if (getVisibility() == VISIBLE)
                MaxAdLoader.display(ad, m_Listener, m_RevenueListener);
        }));
    }

    public void startAutoRefresh() {
        Log.d("MaxAdView", "startAutoRefresh");
    }

    public void stopAutoRefresh() {
        Log.d("MaxAdView", "stopAutoRefresh");
    }
}
