// Stand-in for AppLovin MAX (ad service): an interstitial, ready once loaded. Shown, it is
// displayed, its revenue paid, and at once hidden, as if the user closed it.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    public void showAd(Activity activity) {
        show(ad -> m_Listener.onAdHidden(ad));
    }
}
