/*
 * Robolectric tests of the paid media download for lesson 2, started from the practice lesson's
 * row on the home screen. A tap charges gold, marks the lesson queued and records a start of
 * DownloadService, which the test then runs itself through runStartedService. It then checks the
 * cached files, the row's spinner and status icon, and the queued and downloaded flags. The tests
 * cover a successful download, a failed download retried through the notification action, and too
 * little gold. A test that starts a MediaServer keeps it in server so that stopServer still stops
 * it when an assertion fails.
 */
package com.fendaria.utils.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraRix.utils.Prefs;
import com.fendaria.home.AppStart;
import com.fendaria.home.HomeActivity;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.PartSumary;
import com.lantevel.ActivityLanteVel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import generalUtils.storage.CacheDirs;
import mediaserver.MediaServer;

import static com.fendaria.home.AppStart.LESSON_PRACTICE;
import static com.fendaria.home.AppStart.find;
import static com.fendaria.home.AppStart.nextStarted;
import static com.fendaria.home.AppStart.rowWithText;
import static com.fendaria.home.AppStart.waitFor;
import static com.fendaria.home.AppStart.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: downloading a lesson's media for gold from its row on the home, against the stand-in media server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Queued and downloaded flags, and the extras of the retry intent, are keyed by this root
     * together with LESSON.
     */
    private static final String ROOT = HomeActivity.LESSONS_ROOT;
    private static final int LESSON = 2;
    /**
     * Stays null when a test never starts a server or stops one itself; stopServer checks for
     * that.
     */
    private MediaServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static View lessonRow(Activity home) {
        // Waits until the practice lesson's row appears; freshRow instead looks the row up again
        // in the RecyclerView, so later checks read the view currently bound rather than the one
        // captured at the start.
        return waitForRow(home.findViewById(R.id.layoutContent), LESSON_PRACTICE);
    }

    private static View freshRow(Activity home) {
        return rowWithText(find(home.findViewById(R.id.layoutContent), RecyclerView.class), LESSON_PRACTICE);
    }

    /** Runs the service the tap started, as Android would: its intent on the IntentService's worker thread. */
    private static void runStartedService() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records started services instead of running them, so the test takes the
        // intent the tap recorded and checks that it targets DownloadService.
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        // Builds DownloadService with that intent and delivers it as start id 1, standing in for
        // the system's delivery.
        Robolectric.buildIntentService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    private static Notification retryNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The retry notification is taken to be the first posted notification with at least one
        // action; this returns null until one is posted, which is what waitFor polls for.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (notification.actions != null && notification.actions.length > 0) {
                return notification;
            }
        }
        return null;
    }

    @Test
    public void downloadChargesGoldFetchesTheMediaAndMarksTheRow() throws Exception {
        server = MediaServer.start(new File("stubs/mediaserver/files"));
        Activity home = AppStart.launch();
        View row = lessonRow(home);
        row.findViewById(R.id.btnDownload).performClick();

        // Reads GOLD with 200 as the default; after the first tap the balance must be 180.
        assertEquals(180, Prefs.getInt("GOLD", 200));
        assertEquals(View.VISIBLE, row.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imvStatusDownload).getVisibility());
        PartSumary part = new PartSumary();
        part.childId = LESSON;
        // A PartSumary with only childId set reads the same per-lesson state as DownloadLauncher
        // for this root.
        assertTrue(part.isQueued(ROOT) && !part.isDownloaded(ROOT));
        // A second tap while the lesson is queued must leave gold at 180, so a queued lesson is
        // never charged twice.
        row.findViewById(R.id.btnDownload).performClick();
        assertEquals(180, Prefs.getInt("GOLD", 200));

        runStartedService();
        // Only one service start was recorded, so the second tap started none.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        waitFor("the lesson marked downloaded", () -> DownloadLauncher.isDownloaded(LESSON, ROOT)
                && !DownloadLauncher.isQueued(LESSON, ROOT));
        // These media files for lesson 2 must now exist directly under the cache base path.
        for (String name : new String[]{"bh2.png", "bh2_intro.mp3", "cat.mp3", "cat.png", "bed.png", "man.mp3", "pen.png"}) {
            assertTrue(name, new File(CacheDirs.getBasePath() + name).isFile());
        }
        waitFor("the downloaded icon", () -> statusShows(home, R.drawable.done));
        assertTrue(part.isDownloaded(ROOT) && !part.isQueued(ROOT));

        // On an already downloaded row, a tap brings the download-again confirmation and charges
        // nothing.
        freshRow(home).findViewById(R.id.btnDownload).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(again).getMessage().toString().contains(home.getString(R.string.message_download_again)));
        assertEquals(180, Prefs.getInt("GOLD", 200));
    }

    @Test
    public void serverDownShowsTheRetryNotificationAndTheDownloadButtonUntilARetryDownloads() throws Exception {
        server = MediaServer.start(new File("stubs/mediaserver/files"));
        // The server is started and stopped at once, so nothing answers and the download fails;
        // server is cleared so stopServer does not stop it a second time.
        server.stop();
        server = null;
        Activity home = AppStart.launch();
        lessonRow(home).findViewById(R.id.btnDownload).performClick();
        runStartedService();

        waitFor("the retry notification", () -> retryNotification() != null);
        Notification.Action retry = retryNotification().actions[0];
        assertEquals(home.getString(R.string.Click_to_rety), retry.title.toString());
        // The action's PendingIntent must be a service intent back to DownloadService with the
        // lesson id in ID1 and the root in DATA1, so tapping it reruns the same download.
        Intent again = shadowOf(retry.actionIntent).getSavedIntent();
        assertTrue(shadowOf(retry.actionIntent).isServiceIntent());
        assertEquals(DownloadService.class.getName(), again.getComponent().getClassName());
        assertEquals(LESSON, again.getIntExtra("ID1", 0));
        assertEquals(ROOT, again.getStringExtra("DATA1"));
        // After the failure neither flag is set, which is why the row goes back to showing the
        // download icon.
        assertFalse(DownloadLauncher.isDownloaded(LESSON, ROOT));
        assertFalse(DownloadLauncher.isQueued(LESSON, ROOT));
        waitFor("the download button again", () -> statusShows(home, R.drawable.download));

        // Issue 19: the retry action, with the server up, downloads it.
        server = MediaServer.start(new File("stubs/mediaserver/files"));
        // Delivers the saved retry intent as start id 2, as tapping the action would, now with a
        // server up.
        Robolectric.buildIntentService(DownloadService.class, again).create().startCommand(0, 2);
        waitFor("the downloaded icon", () -> statusShows(home, R.drawable.done));
        assertTrue(DownloadLauncher.isDownloaded(LESSON, ROOT));
    }

    /** The row's status icon shows the drawable, with no spinner. */
    private static boolean statusShows(Activity home, int drawable) {
        View row = freshRow(home);
        ImageView icon = row.findViewById(R.id.imvStatusDownload);
        // True only when the spinner is gone and the icon is visible; getCreatedFromResId
        // identifies which drawable resource the icon was built from.
        return row.findViewById(R.id.progressBar).getVisibility() == View.GONE && icon.getVisibility() == View.VISIBLE
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == drawable;
    }

    @Test
    public void shortOfGoldOffersTheEarnGoldScreenAndChargesNothing() throws Exception {
        // A balance of 19 is below the download price, so the download must not go ahead.
        Prefs.putInt("GOLD", 19);
        Activity home = AppStart.launch();
        lessonRow(home).findViewById(R.id.btnDownload).performClick();

        AlertDialog lack = ShadowAlertDialog.getLatestAlertDialog();
        // The shortage dialog's message must show the current balance.
        assertTrue(shadowOf(lack).getMessage().toString().contains("19"));
        lack.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive button's start of the earn-gold screen be
        // recorded before nextStarted looks for it.
        ShadowLooper.idleMainLooper();

        Intent earn = nextStarted(home, ActivityLanteVel.class);
        assertNotNull(earn);
        // Builds the recorded earn-gold screen to check that it shows the no-offer text.
        Activity earnScreen = Robolectric.buildActivity(ActivityLanteVel.class, earn).setup().get();
        assertTrue(AppStart.visibleTexts(earnScreen.getWindow().getDecorView())
                .contains(earnScreen.getString(R.string.lantevel_no_offer)));
        // Nothing was charged, nothing was queued and no download service was started.
        assertEquals(19, Prefs.getInt("GOLD", 200));
        assertFalse(DownloadLauncher.isQueued(LESSON, ROOT));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
