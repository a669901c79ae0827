// Stand-in for AppLovin MAX (ad service): how its ads load. A load is answered on the main looper,
// and fills unless the ad unit id is empty or a test turned fill off.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import java.util.function.Consumer;

public final class MaxAdLoader {
    private static boolean s_Fill = true;

    /** For tests: whether loads fill. */
    public static void setFill(boolean fill) {
        s_Fill = fill;
    }

    /** Answers the listener, giving onFill the ad first when the load fills. */
    static void load(String adUnitId, MaxAdFormat format, MaxAdListener listener, Consumer<MaxAd> onFill) {
        Log.d("MaxAdLoader", "load " + format.getLabel() + " " + adUnitId);
        boolean fill = s_Fill && !TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                MaxAd ad = new MaxAd(adUnitId, format);
                onFill.accept(ad);
                listener.onAdLoaded(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError());
            }
        });
    }

    /** A display: the listener hears it, then the revenue listener is paid. */
    static void display(MaxAd ad, MaxAdListener listener, MaxAdRevenueListener revenueListener) {
        listener.onAdDisplayed(ad);
        if (revenueListener != null)
            revenueListener.onAdRevenuePaid(ad);
    }
}
