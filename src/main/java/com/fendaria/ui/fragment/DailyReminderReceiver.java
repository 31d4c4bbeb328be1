/*
 * schedule works out the next firing time from Prefs and registers one repeating wake-up alarm
 * whose intent targets this receiver. Each delivery reads the current message and builds a
 * notification, always under the same id, with the app name as its title.
 */
package com.fendaria.ui.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alraRix.utils.Prefs;
import com.fendaria.home.HomeActivity;
import com.fendaria.tieng.anh.phat.am.R;
import com.notificationUtils.NotificationUtils;

import java.util.Calendar;

/**
 * The daily reminder that FgSettingNotification sets up: an alarm every day at Prefs HOUR:MINUTE
 * (21:15 when unset) that shows MESSAGE_NOTIFY; a tap on it opens the home.
 */
public class DailyReminderReceiver extends BroadcastReceiver {
    /**
     * Fixed, so every reminder this receiver shows carries the same notification id.
     */
    static final int NOTIFICATION_ID = 1415;

    /**
     * Sets the alarm at the next HOUR:MINUTE, repeating daily. A later call replaces the earlier
     * alarm, since the pending intent is the same.
     */
    public static void schedule(Context context) {
        // Starts from now and overwrites only the clock fields, so the date stays today.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, Prefs.getInt("HOUR", 21));
        time.set(Calendar.MINUTE, Prefs.getInt("MINUTE", 15));
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // If today's time has passed or is exactly now, the first alarm moves to tomorrow: at
        // 22:00 with 21:15 set, it fires tomorrow at 21:15; at 20:00, it fires today.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Request code 0 and an explicit intent with no extras make every call match the same
        // PendingIntent, which FLAG_UPDATE_CURRENT reuses; FLAG_IMMUTABLE because nothing fills it
        // in later.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0, new Intent(context, DailyReminderReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm repeats INTERVAL_DAY after the first time; on recent Android versions
        // setRepeating is inexact, so delivery may shift somewhat.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarm);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An empty message, or none saved yet, reads as the setting screen's default text.
        String message = Prefs.getString("MESSAGE_NOTIFY", null);
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.notify_message_default);
        }
        // Auto-cancel removes the notification once it is tapped.
        NotificationUtils.getInstance(context).newBuilder()
                .setId(NOTIFICATION_ID)
                .setTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_menu_notify)
                .setAutoCancel(true)
                .setContentActivity(HomeActivity.class, null)
                .build()
                .show();
    }
}
