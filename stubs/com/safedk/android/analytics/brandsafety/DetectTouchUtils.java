// Stand-in for the touch hook that AppLovin's SafeDK adds to ad activities (ad service): logs the
// touch.
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;

public final class DetectTouchUtils {
    public static void activityOnTouch(String packageName, MotionEvent event) {
        Log.d("DetectTouchUtils", "touch " + packageName + " " + event.getActionMasked());
    }
}
