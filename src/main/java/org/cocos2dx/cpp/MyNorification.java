/*
 * Schedules and cancels local notifications for later days. Create must run first. On Android O
 * and later it registers the "channel_id" channel that MyBroadcast posts to, and it stores the
 * activity the other methods use. Alarm puts the title, message and number into an intent for
 * MyBroadcast and sets a wake-up alarm whose time comes from the number. AlarmCancel rebuilds the
 * same broadcast intent from the number and cancels it.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;

public class MyNorification
{

    private Context m_Context = null;
    private AppActivity m_Activity;

    public void Create(AppActivity Activity, Context Context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // 안드로이드 버전이 O이상일 경우
            // Instance anlavaial NotificationManager
            NotificationManager notificationManager = (NotificationManager) Activity.getSystemService( Context.NOTIFICATION_SERVICE );

            // Channel constructor (minimum API level 26)
            NotificationChannel notificationChannel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_DEFAULT);

            // Setting description for channel
            notificationChannel.setDescription("channel description");

            // Option lamp
            notificationChannel.enableLights(true);
            // Light, vibration and lock-screen settings belong to the channel, so the app cannot
            // change them after the channel is created.
            notificationChannel.setLightColor(Color.GREEN);

            // Unable / possible to turn off vibration
            notificationChannel.enableVibration(true);
            // The values alternate off and on durations in milliseconds, starting with a 100 ms
            // wait.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 100, 200});

            // Unable / possible to lock screen
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            // Create Channel
            notificationManager.createNotificationChannel(notificationChannel);

        }
        m_Activity = Activity;
        m_Context = Context;

    }
    public void Alarm(String czTitle,String czmsg, String czNuber,String czTime)
    {
        // 일정 시간이 되면 이벤트를 시작한다.
        Intent intent = new Intent(m_Activity, MyBroadcast.class);

        intent.putExtra("msg", czmsg);
        intent.putExtra("tt", czTitle);
        intent.putExtra("number", czNuber);

        // 설정한 시간에 알람을 울린다

        Calendar calendar = Calendar.getInstance();


        int nday = Integer.parseInt(czNuber);

        // The number encodes both day and hour. Below 100, the alarm fires that many days ahead at
        // 12:35:00; from 100 up, it fires (number − 100) days ahead at 18:00:00. For example, "2"
        // fires two days from now at 12:35, and "103" fires three days from now at 18:00. A day
        // past the end of the month rolls into the next month because Calendar is lenient by
        // default.
        if(nday < 100)
        {calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + nday, 12, 35,0);}
        else
        {
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + (nday - 100), 18, 0,0);
        }

        // The number is the request code, so each number holds one pending alarm. Scheduling the
        // same number again updates the extras and replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(m_Activity, nday, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        AlarmManager alarm_manager = (AlarmManager) m_Activity.getSystemService(Context.ALARM_SERVICE);


        // 알람을 예약한다.
        alarm_manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

    }
    public void AlarmCancel(String czNuber)
    {
                Log.d("Pivotgames", "### AlarmCancel = " + czNuber + " ###");

                AlarmManager alarm_manager = (AlarmManager) m_Activity.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(m_Activity, MyBroadcast.class);
                int nday = Integer.parseInt(czNuber);

                // Uses the same target class and request code as Alarm, and extras do not count in
                // intent matching, so this refers to the alarm set for that number.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(m_Activity, nday, intent, PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_MUTABLE);
                if (pendingIntent != null)
                {
                    alarm_manager.cancel(pendingIntent);
                    pendingIntent.cancel();
                }



    }
}
