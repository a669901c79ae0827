// Stand-in for Google Mobile Ads (AdMob, an ad service). Initialization completes on the main
// looper; a load fills unless the ad unit id is empty or a test turned fill off.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.function.Consumer;

public class MobileAds {
    private static boolean s_Fill = true;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus status = new AdapterStatus("Ready", 0);
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(
                new InitializationStatus(Collections.singletonMap(MobileAds.class.getName(), status))));
    }

    public static void setAppMuted(boolean muted) {
        Log.d("MobileAds", "setAppMuted " + muted);
    }

    /** For tests: whether loads fill. */
    public static void setFill(boolean fill) {
        s_Fill = fill;
    }

    /** Answers a load for the unit on the main looper: null when it fills, else the error. */
    public static void load(String adUnitId, Consumer<LoadAdError> answer) {
        Log.d("MobileAds", "load " + adUnitId);
        LoadAdError error = !s_Fill || TextUtils.isEmpty(adUnitId) ? new LoadAdError(3, "No fill.", "com.google.android.gms.ads") : null;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(error));
    }
}
