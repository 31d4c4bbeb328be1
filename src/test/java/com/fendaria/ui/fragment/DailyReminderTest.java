/*
 * Drives the daily reminder through the app itself: the home's drawer opens the setting screen,
 * its time picker and message field save to Prefs under HOUR, MINUTE and MESSAGE_NOTIFY, and the
 * alarm the app schedules is read back through Robolectric's shadow AlarmManager. Firing that
 * alarm's PendingIntent must post a notification with the saved message whose tap opens the home.
 * next computes the trigger time the alarm must carry, so it is compared exactly. The launch,
 * drawer and settle steps are AppStart's.
 */
package com.fendaria.ui.fragment;

import static com.fendaria.home.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.alraRix.utils.Prefs;
import com.fendaria.home.HomeActivity;
import com.fendaria.tieng.anh.phat.am.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import generalUtils.ui.containers.ActivityContainerList;

/**
 * Issue 14, the daily reminder: its setting screen from the home's drawer, the alarm, and the
 * notification the alarm shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {

    private static ActivityController<ActivityContainerList> openSetting() {
        HomeActivity home = launchHome();
        openDrawerEntry(home, "Nhắc học hằng ngày");
        // The controller is returned, not the activity, so a test can take the screen through
        // pause, stop and destroy itself.
        return startNext(home, ActivityContainerList.class);
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm() {
        Application app = RuntimeEnvironment.getApplication();
        // peekNextScheduledAlarm returns the earliest alarm without removing it, so one test can
        // call alarm() twice and see the same alarm.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    /** The next time of day at hour:minute from now. */
    private static long next(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // A time already reached today moves to tomorrow; at 22:00, next(21, 15) gives 21:15 of
        // the next day. The <= also moves a time equal to the current instant.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        return time.getTimeInMillis();
    }

    @Test
    public void settingScreenShowsTheDefaultTime() {
        ActivityContainerList setting = openSetting().get();
        assertEquals("Nhắc học hằng ngày", setting.getSupportActionBar().getTitle());
        assertEquals("21:15", ((TextView) setting.findViewById(R.id.tvTime)).getText().toString());
        // the app's start has set the default alarm
        assertEquals(next(21, 15), alarm().getTriggerAtMs());
    }

    @Test
    public void pickingATimeAndAMessageSavesThemAndSetsTheAlarm() {
        // Without this the ButterKnife click on btnSetTime would not reach the screen.
        enableButterKnifeClicks();
        ActivityController<ActivityContainerList> setting = openSetting();
        setting.get().findViewById(R.id.btnSetTime).performClick();
        settle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is set through its own API and confirmed with the positive button, the path a
        // user's choice takes.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) setting.get().findViewById(R.id.edtMessage)).setText("  Luyện 10 phút nhé!  ");
        // The values are read only after the screen is torn down, so the screen must have saved
        // them and set the alarm by then.
        setting.pause().stop().destroy();

        // The defaults given to getInt are the old default time, so these asserts pass only if 7
        // and 30 were written.
        assertEquals(7, Prefs.getInt("HOUR", 21));
        assertEquals(30, Prefs.getInt("MINUTE", 15));
        assertEquals("Luyện 10 phút nhé!", Prefs.getString("MESSAGE_NOTIFY", null));
        assertEquals(next(7, 30), alarm().getTriggerAtMs());
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm().getIntervalMs());
    }

    @Test
    public void theAlarmShowsTheMessageAndATapOpensTheHome() throws Exception {
        // The message is stored first, so the notification has known text to show.
        Prefs.putString("MESSAGE_NOTIFY", "Luyện 10 phút nhé!");
        launchHome();
        // operation is the alarm's PendingIntent, and send() fires it as the system would at the
        // trigger time.
        alarm().operation.send();
        settle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Luyện 10 phút nhé!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notification.contentIntent);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
