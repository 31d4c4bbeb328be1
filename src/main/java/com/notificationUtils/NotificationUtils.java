/*
 * Lazily creates one instance that keeps the application context and, on Android O and later,
 * registers the low-importance channel every NotificationBuilder posts to; cancel works through
 * that same instance.
 */
package com.notificationUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import generalUtils.R;

/**
 * Holds the app context and the app's notification channel; makes builders and cancels by id.
 */
public class NotificationUtils {
    /**
     * Package-private so NotificationBuilder, in this package, can post to it.
     */
    static final String CHANNEL_ID = "app_notifications";

    private static NotificationUtils instance;
    final Context context;

    private NotificationUtils(Context context) {
        // The application context, so the singleton doesn't keep an activity alive.
        this.context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Registering an existing channel id again keeps the importance the system already
            // has, so a change to IMPORTANCE_LOW here reaches only devices where the channel is
            // new.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    this.context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Only the first caller's context is used; later arguments are ignored.
     */
    public static synchronized NotificationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationUtils(context);
        }
        return instance;
    }

    /**
     * Does nothing before getInstance has run.
     */
    public static void cancel(int id) {
        if (instance != null) {
            NotificationManagerCompat.from(instance.context).cancel(id);
        }
    }

    public NotificationBuilder newBuilder() {
        return new NotificationBuilder(context);
    }
}
