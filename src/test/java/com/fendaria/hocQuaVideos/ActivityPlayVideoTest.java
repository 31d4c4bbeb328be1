/*
 * Opens the video player screen from a home screen and drives it with configuration changes, Back
 * presses and a failing start. Fullscreen is read from the player view's layout height:
 * MATCH_PARENT when fullscreen, WRAP_CONTENT otherwise.
 */
package com.fendaria.hocQuaVideos;

import static com.fendaria.home.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.fendaria.home.HomeActivity;
import com.fendaria.tieng.anh.phat.am.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 12, the in-app YouTube player screen, opened by the intent ActivityPlayVideo.startVideo
 * builds: fullscreen follows the rotation, Back leaves fullscreen, and a failed start recovers.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPlayVideoTest {

    @After
    public void tearDown() {
        // Cleared after every test, so a failure mode set by one test can't reach the next.
        System.clearProperty("youtube.initFailure");
    }

    private static ActivityController<ActivityPlayVideo> openPlayer() {
        HomeActivity home = launchHome();
        ActivityPlayVideo.startVideo(home, "nguyenAm001", "Âm /iː/ và /ɪ/: sheep và ship");
        // Returns the controller of the player the intent started, so tests can both reach the
        // activity and send it configuration changes.
        return startNext(home, ActivityPlayVideo.class);
    }

    private static int playerHeight(Activity activity) {
        return activity.findViewById(R.id.youtube_view).getLayoutParams().height;
    }

    private static void rotate(ActivityController<ActivityPlayVideo> player, String orientation) {
        // The plus sign adds the orientation to the current qualifiers instead of replacing them.
        RuntimeEnvironment.setQualifiers("+" + orientation);
        player.configurationChange();
        settle();
    }

    @Test
    public void rotationAndBackLeaveFullscreen() {
        ActivityController<ActivityPlayVideo> player = openPlayer();
        // Read once; the checks after each rotate expect this same instance to take the change
        // rather than be recreated.
        ActivityPlayVideo activity = player.get();

        // Landscape makes the player fill the screen, and portrait returns it to its own height.
        rotate(player, "land");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, playerHeight(activity));
        rotate(player, "port");
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, playerHeight(activity));

        rotate(player, "land");
        // The first Back in fullscreen is taken by the player: it leaves fullscreen, requests
        // portrait and keeps the screen open.
        activity.onBackPressed();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, playerHeight(activity));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());

        // Out of fullscreen, Back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecoverableStartFailureOffersTheFixAndRetries() {
        // Set before openPlayer, so the player's first start sees it.
        System.setProperty("youtube.initFailure", "SERVICE_MISSING");
        ActivityController<ActivityPlayVideo> player = openPlayer();
        ActivityPlayVideo activity = player.get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Cleared before the retry, so the second start succeeds.
        System.clearProperty("youtube.initFailure");
        // The dialog's positive button starts the fix screen for a result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ShadowActivity.IntentForResult fix = shadowOf(activity).getNextStartedActivityForResult();
        // The fix screen reports RESULT_OK, after which the player is expected to start again.
        shadowOf(activity).receiveResult(fix.intent, Activity.RESULT_OK, new Intent());
        settle();

        // the retried player is there: it follows the rotation
        rotate(player, "land");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, playerHeight(activity));
    }
}
