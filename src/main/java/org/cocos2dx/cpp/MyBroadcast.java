/*
 * Receives a scheduled alarm broadcast and posts a notification built from its extras: "tt" is the
 * title, "msg" is both the short and the expanded text, and "number" is the id. Tapping the
 * notification opens AppActivity and removes the notification. On Android O and later it is posted
 * to the "channel_id" channel that MyNorification.Create registers. Earlier versions have no
 * channels, so default vibration and sound are set on the notification itself.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

public class MyBroadcast extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent) {
        // The "number" extra must hold an integer string; if it is missing or non-numeric,
        // parseInt throws.
        int nNum = Integer.parseInt(intent.getStringExtra("number"));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        final Intent resultIntent = new Intent(context, AppActivity.class);
        // nNum is both the request code and the notification id. Each number therefore keeps its
        // own notification and tap intent, and a repeat of the same number replaces the earlier
        // one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, nNum, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // 안드로이드 버전이 O이상일 경우
            builder = new Notification.Builder(context, "channel_id");

            Log.d("Alarm", "### MyBroadcast ###");
            // 알림 모양 설정
            builder.setSmallIcon(R.drawable.notification_small)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large))
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(intent.getStringExtra("tt"))
                    .setContentText(intent.getStringExtra("msg"))
                    .setStyle(new Notification.BigTextStyle().bigText(intent.getStringExtra("msg")))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            manager.notify(nNum, builder.build());
        }
        else
        {
            // Builder without a channel, for versions before O.
            builder = new Notification.Builder(context);

            Log.d("Alarm", "### MyBroadcast ###");
            // 알림 모양 설정
            builder.setSmallIcon(R.drawable.notification_small)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_large))
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(intent.getStringExtra("tt"))
                    .setContentText(intent.getStringExtra("msg"))
                    .setStyle(new Notification.BigTextStyle().bigText(intent.getStringExtra("msg")))
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            manager.notify(nNum, builder.build());
        }
    }
}
