// Stand-in for Google Mobile Ads (ad service): a loaded interstitial. Shown, it is at once
// dismissed, as if the user closed it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback m_Callback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.load(adUnitId, error -> {
            if (error == null)
                callback.onAdLoaded(new InterstitialAd());
            else
                callback.onAdFailedToLoad(error);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        m_Callback = callback;
    }

    public void show(Activity activity) {
        Log.d("InterstitialAd", "show");
        new Handler(Looper.getMainLooper()).post(() -> {
            m_Callback.onAdShowedFullScreenContent();
            m_Callback.onAdDismissedFullScreenContent();
        });
    }
}
