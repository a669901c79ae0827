// Stand-in for Airbridge (attribution service): logs each tracked event with its attributes.
package co.ab180.airbridge;

import android.util.Log;

import java.util.Map;

public final class Airbridge {
    public static void trackEvent(String category, Map<String, Object> semanticAttributes) {
        Log.d("Airbridge", "trackEvent " + category + " " + semanticAttributes);
    }
}
