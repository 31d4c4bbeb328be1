/*
 * Opens lesson parts from the home screen and drives the video rows in place. It takes an mp4
 * row's texture video view through prepare, play, pause, seek and loop, and hides its end view on
 * the first frame. It also sends a key to a bare media controller and clicks the YouTube row's
 * thumbnail with and without the YouTube app installed. Helpers from AppStart launch screens, find
 * views and wait; the tall screen config lets youtubeRow reach every row among the list's
 * children.
 */
package com.fendaria.hocQuaVideos;

import static com.fendaria.home.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.bhDetail.ActivityBaiHocDetail;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.views.videoView.CustomTextureVideoView;
import com.fendaria.ui.views.videoView.VLoopSetting;
import com.fendaria.ui.views.videoView.mediaControler.MediaController;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.norvoLio.ui.adapter.ItemListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 12, the video rows of a lesson: lesson 1 of the shipped lessons holds a YouTube item and
 * an mp4 item. A tall screen lays out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class LessonVideoRowsTest {
    /** The row of the lesson's YouTube item (a video given by a bare id). */
    private static View youtubeRow(RecyclerView list) {
        // Only attached children are searched, because a RecyclerView creates views only for rows
        // on screen; the 4000dp height puts every row on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Maps each child back to its item through its adapter position.
            Object item = ((ItemListAdapter<?>) list.getAdapter()).getItem(list.getChildAdapterPosition(child));
            // A videoUrl without a slash is taken as a bare id; a path or URL has one.
            if (item instanceof ItemOfPartDetail && "video".equals(((ItemOfPartDetail) item).type)
                    && !((ItemOfPartDetail) item).videoUrl.contains("/")) {
                return child;
            }
        }
        // No match gives null, and the caller's findViewById then throws.
        return null;
    }

    @Test
    public void mp4RowPreparesPlaysPausesSeeksAndKeepsItsLoopSetting() {
        enableButterKnifeClicks();
        // The 60000 ms set here reappears below as the 01:00 total label.
        mediaLasts(60000);
        CustomTextureVideoView video = find(contentList(openLesson(launchHome(), LESSON_PARTS)), CustomTextureVideoView.class);
        View controller = video.getMediaController();
        // the display hands the video its surface
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 400, 300);
        waitFor("the video prepared", () -> video.videoController.playState == 2);
        // Once prepared, the controller is expected to be enabled and visible before any play.
        assertTrue(controller.isEnabled());
        assertEquals(View.VISIBLE, controller.getVisibility());

        // Plays through the video's own button and pauses through the controller's, so both paths
        // are shown to reach the same player.
        video.videoController.playButton.performClick();
        assertTrue(video.isPlaying());
        controller.findViewById(R.id.mediacontroller_play_pause).performClick();
        settle();
        assertFalse(video.isPlaying());

        SeekBar bar = controller.findViewById(R.id.mediacontroller_seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The listener gets the same sequence a real drag gives: start, a user change, stop;
        // setProgress alone would not mark the change as coming from the user.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(500);
        drag.onProgressChanged(bar, 500, true);
        drag.onStopTrackingTouch(bar);
        settle();
        // 500 on the bar lands at 30000 ms, half of the 60000 ms length, shown as 00:30 of 01:00.
        assertEquals(30000, video.getCurrentPosition());
        assertEquals("00:30", ((TextView) controller.findViewById(R.id.mediacontroller_time_current)).getText().toString());
        assertEquals("01:00", ((TextView) controller.findViewById(R.id.mediacontroller_time_total)).getText().toString());

        VLoopSetting loop = controller.findViewById(R.id.btnLoop);
        // One click moves the loop button from its starting state to 1, which also turns on
        // looping in the MediaPlayer.
        loop.performClick();
        settle();
        assertEquals(1, loop.loopState);
        assertTrue(video.getMediaPlayer().isLooping());

        // the lesson opened again restores the loop setting
        VLoopSetting reopened = find(contentList(openLesson(launchHome(), LESSON_PARTS)), CustomTextureVideoView.class).getMediaController()
                .findViewById(R.id.btnLoop);
        // A new view in a newly opened lesson shows state 1, so the setting outlives the view it
        // was set on; the icon check confirms that the drawable follows the state.
        assertEquals(1, reopened.loopState);
        assertEquals(R.drawable.ic_loop_one, shadowOf(reopened.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theFirstFrameOfAPlayedVideoHidesTheEndView() {
        mediaLasts(60000);
        CustomTextureVideoView video = find(contentList(openLesson(launchHome(), LESSON_PARTS)), CustomTextureVideoView.class);
        View endView = new View(video.getContext());
        // The end view is a fresh view owned by the test, so its visibility changes only through
        // the video.
        video.setVBackground(endView);
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 400, 300);
        waitFor("the video prepared", () -> video.videoController.playState == 2);
        video.videoController.playButton.performClick();
        // Robolectric's MediaPlayer never renders, so the first-frame info event is sent by hand,
        // after play, as a real first frame would be.
        shadowOf(video.getMediaPlayer()).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        assertEquals(View.GONE, endView.getVisibility());
    }

    @Test
    public void theStopKeyBeforeAPlayerIsSetIsTakenQuietly() {
        // Built with no player attached.
        MediaController controller = new MediaController(launchHome());
        // True means the key is consumed; the test also shows that no exception comes from the
        // missing player.
        assertTrue(controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP)));
    }

    @Test
    public void youtubeRowAsksToInstallYouTubeElseOpensItWithTheLessonsVideo() {
        ActivityBaiHocDetail lesson = openLesson(launchHome(), LESSON_PARTS);
        // The thumbnail is found once and clicked twice, so the check for YouTube happens at click
        // time, not at bind time.
        View thumbnail = youtubeRow(contentList(lesson)).findViewById(R.id.imvIcon);

        // Robolectric's package manager has no YouTube package yet, so the click shows the install
        // dialog.
        thumbnail.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Need_install_youtube),
                dialog.getContentView().getText().toString());
        dialog.dismiss();

        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        youtube.applicationInfo = new ApplicationInfo();
        youtube.applicationInfo.packageName = youtube.packageName;
        // Registers the package under its name, which is what makes the second click open the
        // standalone player.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);
        thumbnail.performClick();
        Intent intent = shadowOf(lesson).getNextStartedActivity();
        assertNotNull(intent);
        // The intent carries the lesson item's video id and the app's key string as extras of the
        // standalone player's start action.
        assertEquals(YouTubeStandalonePlayer.ACTION_START, intent.getAction());
        assertEquals("Kx7PTmS9wTA", intent.getStringExtra("video_id"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.youtube_key),
                intent.getStringExtra("developer_key"));
    }
}
