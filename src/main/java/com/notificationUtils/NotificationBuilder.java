/*
 * Wraps a NotificationCompat.Builder for the app's channel. Setters change the one shared builder
 * and return this. The id given to setId is both the posted notification's id and the request code
 * of every PendingIntent created after it. Progress and Built are inner views of the same builder,
 * so each getNotification or show builds from the builder's state at that moment.
 */
package com.notificationUtils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Chainable notification setup over NotificationCompat; build().show() posts it under its id,
 * progress().setProgress(...).getNotification() gives it for startForeground.
 */
public class NotificationBuilder {
    private final Context context;
    private final NotificationCompat.Builder builder;
    /**
     * Zero until setId runs; it is read when each PendingIntent is made, so setId must come before
     * the action and content setters for them to use it.
     */
    private int id;

    NotificationBuilder(Context context) {
        this.context = context;
        // The constructor is package-private; builders come from NotificationUtils.newBuilder,
        // whose instance has already created this channel on Android O and later.
        this.builder = new NotificationCompat.Builder(context, NotificationUtils.CHANNEL_ID);
    }

    public NotificationBuilder setId(int id) {
        this.id = id;
        return this;
    }

    public NotificationBuilder setTitle(String title) {
        builder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setContentText(String text) {
        builder.setContentText(text);
        return this;
    }

    public NotificationBuilder setContentTextRes(int resId) {
        builder.setContentText(context.getString(resId));
        return this;
    }

    public NotificationBuilder setSubTextRes(int resId) {
        builder.setSubText(context.getString(resId));
        return this;
    }

    public NotificationBuilder setLargeIcon(int resId) {
        // BitmapFactory decodes only bitmap resources and gives null for others, which leaves the
        // notification without a large icon.
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resId));
        return this;
    }

    public NotificationBuilder setSmallIcon(int resId) {
        builder.setSmallIcon(resId);
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        builder.setTicker(ticker);
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /**
     * A button that starts the given service with the extras.
     */
    public NotificationBuilder addAction(int iconRes, String title, Class<?> serviceClass, Bundle extras) {
        builder.addAction(iconRes, title, servicePendingIntent(serviceClass, extras));
        return this;
    }

    /**
     * A tap on the notification starts the given service with the extras.
     */
    public NotificationBuilder setContentService(Class<?> serviceClass, Bundle extras) {
        builder.setContentIntent(servicePendingIntent(serviceClass, extras));
        return this;
    }

    /**
     * A tap on the notification opens the given activity with the extras.
     */
    public NotificationBuilder setContentActivity(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the current id, as for the service intents; an activity
        // PendingIntent and a service PendingIntent with the same code stay separate.
        builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return this;
    }

    private PendingIntent servicePendingIntent(Class<?> serviceClass, Bundle extras) {
        Intent intent = new Intent(context, serviceClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // FLAG_UPDATE_CURRENT makes a matching PendingIntent (same class and request code; extras
        // don't count in the match) take the newest extras, so two such intents under one id end
        // up sharing them. Apps targeting Android 12 or later must pass either FLAG_IMMUTABLE or
        // FLAG_MUTABLE.
        return PendingIntent.getService(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public Built build() {
        return new Built();
    }

    public Progress progress() {
        return new Progress();
    }

    public class Progress {
        /**
         * Returns a Built, so the chain can end in show or getNotification; calling setProgress
         * and show again under the same id updates the posted notification.
         */
        public Built setProgress(int max, int progress, boolean indeterminate) {
            builder.setProgress(max, progress, indeterminate);
            return new Built();
        }
    }

    public class Built {
        /**
         * Builds a new Notification on each call, from whatever the builder holds now.
         */
        public Notification getNotification() {
            return builder.build();
        }

        public void show() {
            // Posting under an id already shown replaces that notification. The system rejects a
            // notification with no small icon, so setSmallIcon must run before this.
            NotificationManagerCompat.from(context).notify(id, builder.build());
        }
    }
}
