package androidx.browser.trusted;

import android.app.NotificationChannel;

/**
 * Makes a notification channel (API 26+).
 */
public class e_2 {
    public static NotificationChannel a(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
