package org.cocos2dx.cpp;

import android.app.Notification;
import android.content.Context;

/**
 * Makes the notification builder for a channel (API 26+).
 */
class e_2 {
    static Notification.Builder a(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
