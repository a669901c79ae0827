// Stand-in for Google Play services' advertising id (a device service): an id made once per
// install, with ad tracking not limited. As the real one, it refuses the main thread.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
        SharedPreferences prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        return new Info(id, false);
    }

    public static final class Info {
        private final String m_Id;
        private final boolean m_LimitAdTracking;

        Info(String id, boolean limitAdTracking) {
            m_Id = id;
            m_LimitAdTracking = limitAdTracking;
        }

        public String getId() {
            return m_Id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return m_LimitAdTracking;
        }
    }
}
