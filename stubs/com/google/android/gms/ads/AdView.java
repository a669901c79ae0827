// Stand-in for Google Mobile Ads (ad service): a banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener m_Listener = new AdListener() {
    };
    private AdSize m_AdSize;
    private String m_AdUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        m_Listener = listener;
    }

    public void setAdSize(AdSize adSize) {
        m_AdSize = adSize;
    }

    public AdSize getAdSize() {
        return m_AdSize;
    }

    public void setAdUnitId(String adUnitId) {
        m_AdUnitId = adUnitId;
    }

    /** A destroyed banner reports no more load results. */
    public void destroy() {
        m_Listener = new AdListener() {
        };
    }

    public void loadAd(AdRequest request) {
        MobileAds.load(m_AdUnitId, error -> {
            if (error != null) {
                m_Listener.onAdFailedToLoad(error);
                return;
            }
            m_Listener.onAdLoaded();
        });
    }
}
