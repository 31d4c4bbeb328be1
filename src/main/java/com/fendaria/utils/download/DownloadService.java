/*
 * Runs lesson download requests in the background. queueDownload records a key made of the data
 * name plus the lesson id in a static list, then starts the service with the id, path and name as
 * extras. onHandleIntent handles one request at a time under a partial wake lock and a foreground
 * progress notification. finishDownload reads the encrypted object stored under that key and
 * either caches a sentence's audio or calls initAll on the bundle, then clears the key, saves a
 * "downloaded" flag in Prefs and posts an event. On any exception the key is cleared and an error
 * notification offers a retry that restarts the service with the same extras.
 */
package com.fendaria.utils.download;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.fendaria.listBaiHoc.LessonBundle;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.BaiHocSentence;
import com.alraRix.utils.Prefs;
import com.notificationUtils.NotificationBuilder;
import com.notificationUtils.NotificationUtils;

import de.greenrobot.event.EventBus;

import generalUtils.helpers.AesCipher;
import generalUtils.helpers.AndroidUtils;
import generalUtils.helpers.FileUtils;
import generalUtils.helpers.SpeechUtils;
import generalUtils.model.IndexedItem;
import generalUtils.ui.MyApplication;

import java.util.ArrayList;

public class DownloadService extends IntentService {
    private static final String serviceClassName = "com.fendaria.utils.download.DownloadService";
    // Keys (data name + id) of downloads that are queued or running; read and changed only in the
    // synchronized methods below, from the main thread and the worker thread
    private static ArrayList<String> pendingKeys = new ArrayList<>();
    /**
     * Created once in onCreate and held only while one intent is processed, so the CPU keeps
     * running for that work even with the screen off.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Copied from the current intent. IntentService handles one intent at a time, so these belong
     * to the request being processed and are read by the notification and finish helpers.
     */
    private int lessonId;
    private String dataPath;
    private String dataName;
    /**
     * Id of the foreground progress notification. It is set in showDownloadNotification and
     * cancelled in finishDownload.
     */
    private int notificationId;

    /**
     * Shares the class lock with isQueued and removeFromQueue, so the check and the add cannot
     * interleave with another caller. A duplicate key returns before any intent or event is sent.
     */
    static synchronized void queueDownload(int id, String data, String dataName) {
        if (isQueued(id, dataName))
            return;

        // The key is the name followed by the id with no separator, so "lesson" and 12 give
        // "lesson12". The same string is the Prefs flag key and the key of the stored object.
        String key = dataName + id;
        pendingKeys.add(key);

        final Intent intent = new Intent(MyApplication.getAppContext(), DownloadService.class);
        intent.setAction(DownloadService.getServiceAction());
        intent.putExtra("ID1", id);
        intent.putExtra("DATA", data);
        intent.putExtra("DATA1", dataName);
        MyApplication.getAppContext().startService(intent);

        // Posted after the key is added, so listeners already see the lesson as queued.
        EventBus.getDefault().post(new IndexedItem(16, id));
    }

    public DownloadService() {
        super(serviceClassName);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AndroidUploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;

        lessonId = intent.getIntExtra("ID1", 0);
        dataPath = intent.getStringExtra("DATA");
        dataName = intent.getStringExtra("DATA1");
        // Only intents from the retry notification carry "ID". Zero means there is no notification
        // to cancel, which is why generated ids skip zero.
        int notificationId = intent.getIntExtra("ID", 0);
        if (notificationId != 0) {
            NotificationUtils.getInstance(MyApplication.getAppContext());
            NotificationUtils.cancel(notificationId);
        }

        // Released in finally, so a failed request never leaves the lock held.
        wakeLock.acquire();
        try {
            showDownloadNotification(dataPath);

            // Any exception here, including one from the notification call, ends in the retry
            // path.
            finishDownload();
        } catch (Exception e) {
            showRetryNotification();
            e.printStackTrace();
        } finally {
            wakeLock.release();
        }
    }

    private void finishDownload() throws Exception {
        // Read first as a LessonBundle. If childId is zero, the same stored object is read again
        // as a BaiHocSentence.
        LessonBundle bundle = FileUtils.readObject(dataName + lessonId, LessonBundle.class,
                AesCipher.getDefaultInstance());
        if (bundle.childId == 0) {
            BaiHocSentence sentence = FileUtils.readObject(dataName + lessonId, BaiHocSentence.class,
                    AesCipher.getDefaultInstance());
            // A sentence without a sentence id counts as done without caching any audio.
            if (sentence.sentenceId != null) {
                sentence.cacheAudio();
            }
        } else {
            bundle.initAll();
        }

        // The key is cleared before the flag is saved, so for a short time the lesson is neither
        // queued nor marked downloaded.
        removeFromQueue(lessonId, dataName);

        markDownloaded(lessonId, dataName);

        NotificationUtils.cancel(notificationId);

        // The toast and the event go through the main handler because this method runs on the
        // service's worker thread.
        MyApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                AndroidUtils.showToastResource(R.string.download_complete);
                EventBus.getDefault().post(new IndexedItem(16, lessonId));
            }
        });
    }

    private void showRetryNotification() {
        removeFromQueue(lessonId, dataName);
        // As on success: the row is redrawn off the queue, on the main thread.
        MyApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new IndexedItem(16, lessonId));
            }
        });

        NotificationUtils notificationUtils = NotificationUtils.getInstance(MyApplication.getAppContext());
        // The id comes from the hash of the current time as a string. Zero is replaced because
        // onHandleIntent reads zero as "nothing to cancel".
        int notificationId = Math.abs(("" + System.currentTimeMillis()).hashCode());
        if (notificationId == 0)
            notificationId = 1;
        NotificationBuilder builder = notificationUtils.newBuilder()
                .setId(notificationId)
                .setContentText("Doanload error: " + dataPath)
                .setLargeIcon(generalUtils.R.mipmap.ic_launcher)
                .setSmallIcon(generalUtils.R.drawable.ic_download_notification)
                .setTicker("Error")
                .setOngoing(false)
                .setAutoCancel(true);

        // The bundle repeats the queue extras plus this notification's id. Tapping retry therefore
        // reruns onHandleIntent for the same lesson, which first cancels this error notification.
        Bundle bundle = new Bundle();
        bundle.putString("DATA", dataPath);
        bundle.putString("DATA1", dataName);
        bundle.putInt("ID1", lessonId);
        bundle.putInt("ID", notificationId);
        // On Jelly Bean and later, retry is an action button. On older versions tapping the whole
        // notification starts the service, and a subtext explains this.
        if (SpeechUtils.hasJellyBean())
            builder.addAction(R.drawable.ic_remind_later,
                    MyApplication.getStringById(R.string.Click_to_rety), DownloadService.class, bundle);
        else {
            builder.setSubTextRes(R.string.Click_to_rety);
            builder.setContentService(DownloadService.class, bundle);
        }

        builder.build().show();
    }

    private void showDownloadNotification(String desc) {
        NotificationUtils notificationUtils = NotificationUtils.getInstance(MyApplication.getAppContext());
        // Stored in the field so finishDownload can cancel this same notification.
        notificationId = Math.abs(("" + System.currentTimeMillis()).hashCode());
        if (notificationId == 0)
            notificationId = 1;
        Notification notification = notificationUtils.newBuilder()
                .setId(notificationId)
                .setTitle(desc)
                .setContentTextRes(R.string.Dowloading_resource)
                .setLargeIcon(generalUtils.R.mipmap.ic_launcher)
                .setSmallIcon(generalUtils.R.drawable.ic_download_notification)
                .setTicker("Downloading")
                .setOngoing(true)
                .progress()
                .setProgress(50, 100, true)
                .getNotification();

        // Puts the service in the foreground, with the ongoing notification, while the request
        // runs.
        startForeground(notificationId, notification);
    }

    static synchronized boolean isQueued(int lessonId, String dataName) {
        String key = dataName + lessonId;
        // Linear scan that compares whole keys with equals.
        for (String pendingKey : pendingKeys) {
            if (pendingKey.equals(key))
                return true;
        }
        return false;
    }

    static boolean isDownloaded(int lessonId, String dataName) {
        // The flag is kept in Prefs, so a lesson stays marked downloaded across restarts; nothing
        // in this class clears it.
        return Prefs.getBoolean(dataName + lessonId, false);
    }

    private static void markDownloaded(int lessonId, String dataName) {
        Prefs.commitBoolean(dataName + lessonId, true);
    }

    private static synchronized void removeFromQueue(int lessonId, String dataName) {
        String key = dataName + lessonId;
        // Removes only the first matching key. The break right after remove stops the for-each
        // loop before it iterates over the changed list.
        for (String pendingKey : pendingKeys) {
            if (pendingKey.equals(key)) {
                pendingKeys.remove(pendingKey);
                break;
            }
        }
    }

    private static String getServiceAction() {
        // Set as the action on every queued intent; onHandleIntent never reads it.
        return "english.atoz.utils.download.DownloadService";
    }
}
