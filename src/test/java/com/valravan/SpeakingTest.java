/*
 * End-to-end Robolectric tests of the speaking screens, each starting from the launcher activity
 * through Steps and opening every next screen with the intent the previous one started. Speech
 * recognizers and media players are driven through Robolectric shadows, and time only moves when
 * advance pushes the clock forward. Setup gives every audio a 1000 ms length, so each advance
 * amount is chosen against that length. Teardown destroys every activity Steps started, so players
 * and recognizers from one test never reach the next. The field lesson is shared state:
 * openPronunciationDialog sets it, so any test that reads it must open the dialog first.
 */
package com.valravan;

import static com.fendaria.home.AppStart.LESSON_SENTENCES;
import static com.fendaria.home.AppStart.advance;
import static com.fendaria.home.AppStart.device;
import static com.fendaria.home.AppStart.mediaLasts;
import static com.fendaria.home.AppStart.rowOf;
import static com.fendaria.home.AppStart.waitFor;
import static com.valravan.Steps.hear;
import static com.valravan.Steps.next;
import static com.valravan.Steps.tapRow;
import static com.valravan.Steps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alraRix.utils.Prefs;
import com.valravan.Steps;
import com.fendaria.tieng.anh.phat.am.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

/** Issue 9 from the home screen: sentence practice, the pronunciation dialog, the microphone permission, free pronunciation. */
@RunWith(RobolectricTestRunner.class)
public class SpeakingTest {
    /** Every audio file plays for 1 s. */
    @Before
    public void shortAudio() {
        // With every audio at 1000 ms, advance(1500) always outlasts a playback and advance(200)
        // never does; changing this length means revisiting those waits.
        mediaLasts(1000);
    }

    @After
    public void leaveScreens() {
        // Running as @After, this closes screens even when a test fails. A test that already
        // called closeAll leaves the list empty, so this second call does nothing.
        Steps.closeAll();
    }

    /** Home → lesson 3 → "Chào hỏi" → Start: two sentences play, one is said right, one wrong then skipped, one skipped. */
    @Test
    public void sentencePracticeRunsToItsEndAndStoresTheCount() throws Exception {
        // Both flags on: the speech steps meet no permission question and no missing-recognizer
        // dialog.
        device(true, true);
        Activity home = Steps.launch();
        tapRow(home, LESSON_SENTENCES);
        Activity lesson = next(home);
        // Each part's Start button is looked up inside the row holding that part's title, so it
        // belongs to that part and not to another one.
        View part = rowOf(waitForText(lesson, "Chào hỏi"));
        part.findViewById(R.id.btnStart).performClick();
        Activity practice = next(lesson);
        waitForText(practice, practice.getString(R.string.bat_dau_luyen_noi)).performClick();
        // the two sentences with audio play one after the other, then the first one to say listens
        waitFor("the recognizer to listen", 0, () -> {
            advance(200);
            return ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null;
        });
        // The first answer matches the first sentence exactly; the second answer then goes to the
        // second sentence, which it does not match.
        hear("nice to meet you");
        hear("nice to see you");
        TextView heard = waitForText(practice, "nice to see you");
        assertEquals(Color.RED, heard.getCurrentTextColor());
        // Skipping the wrongly said sentence moves on to the third one; the advance lets the
        // posted change run.
        rowOf(heard).findViewById(R.id.btnSkip).performClick();
        advance(200);
        View last = rowOf(waitForText(practice, "(See you later.)"));
        // The third sentence is reached without any audio playing, and its Skip is already shown
        // while the app listens.
        assertEquals(View.VISIBLE, last.findViewById(R.id.btnSkip).getVisibility());
        last.findViewById(R.id.btnSkip).performClick();
        advance(200);

        assertEquals(practice.getString(R.string.chuc_mung_hoan_thanh), ShadowToast.getTextOfLatestToast());
        // Only the first sentence was said right, so the part's stored score is 1, and the lesson
        // screen, still alive behind the practice, shows it.
        assertEquals(1, Prefs.getInt("bh3_s1"));
        waitForText(lesson, lesson.getString(R.string.diem_hien_tai_, 1));
    }

    /** Issue 18: every sentence skipped while the recognizer listens, then its late error ends nothing more. */
    @Test
    public void lateRecognizerErrorAfterTheLastSkipKeepsTheFinishedRun() throws Exception {
        device(true, true);
        Activity home = Steps.launch();
        tapRow(home, LESSON_SENTENCES);
        Activity lesson = next(home);
        rowOf(waitForText(lesson, "Chào hỏi")).findViewById(R.id.btnStart).performClick();
        Activity practice = next(lesson);
        waitForText(practice, practice.getString(R.string.bat_dau_luyen_noi)).performClick();
        waitFor("the recognizer to listen", 0, () -> {
            advance(200);
            return ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null;
        });
        // Each sentence is skipped in turn while the recognizer is still listening, so none is
        // said and the run ends with a score of 0.
        for (String sentence : new String[]{"(Nice to meet you.)", "(Nice to meet you too.)", "(See you later.)"}) {
            rowOf(waitForText(practice, sentence)).findViewById(R.id.btnSkip).performClick();
            advance(200);
        }
        assertEquals(practice.getString(R.string.chuc_mung_hoan_thanh), ShadowToast.getTextOfLatestToast());

        // The timeout error reaches the recognizer that was listening after the run has ended. The
        // following checks expect the error to neither close the practice nor write a score.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
        advance(200);
        assertFalse(practice.isFinishing());
        assertEquals(0, Prefs.getInt("bh3_s1"));
        waitForText(lesson, lesson.getString(R.string.diem_hien_tai_, 0));
    }

    /** Issue 27: skip tapped again while the next sentence's audio plays ends the run once, that audio's end moves nothing. */
    @Test
    public void secondSkipWhileTheNextAudioPlaysEndsTheRunOnce() throws Exception {
        Activity practice = startPractice("Cảm ơn");
        View skip = rowOf(waitForText(practice, "(Thank you very much.)")).findViewById(R.id.btnSkip);
        skip.performClick();
        // 200 ms is well inside the next sentence's 1 s audio, so the second tap lands while that
        // audio plays.
        advance(200);
        skip.performClick(); // the double tap's second tap, "You're welcome." playing
        assertEquals(practice.getString(R.string.chuc_mung_hoan_thanh), ShadowToast.getTextOfLatestToast());
        // The count is taken after the run has ended; 1500 ms later the audio that was playing has
        // finished, and no second completion toast may appear.
        int toasts = ShadowToast.shownToastCount();
        advance(1500);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** Issue 27: the practice left before its first audio starts plays nothing afterwards. */
    @Test
    public void practiceLeftBeforeItsAudioStartsPlaysNothing() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer built from here on is recorded, so made counts the players the start
        // of the run built.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        startPractice("Chào hỏi");
        int made = players.size();
        Steps.closeAll();
        // 3000 ms covers three audio lengths; a play still queued after the screens were destroyed
        // would build a new player and grow the list.
        advance(3000);
        assertEquals(made, players.size());
    }

    /** Home → lesson 3 → the part's Start → the practice's Start; the run has begun. */
    private static Activity startPractice(String part) throws Exception {
        // The activities opened here go into Steps' list, so leaveScreens destroys them; the
        // practice is returned before any clock advance, so nothing has played yet.
        device(true, true);
        Activity home = Steps.launch();
        tapRow(home, LESSON_SENTENCES);
        Activity lesson = next(home);
        rowOf(waitForText(lesson, part)).findViewById(R.id.btnStart).performClick();
        Activity practice = next(lesson);
        waitForText(practice, practice.getString(R.string.bat_dau_luyen_noi)).performClick();
        return practice;
    }

    /** Home → lesson 1 → a sentence's record icon: record, play it back, speak and get the score. */
    @Test
    public void pronunciationDialogRecordsPlaysBackAndScores() throws Exception {
        device(true, true);
        Dialog dialog = openPronunciationDialog(Steps.launch());
        TextView record = dialog.findViewById(R.id.tvRecord);
        TextView playBack = dialog.findViewById(R.id.tvPlayRecord);
        // Play-back stays disabled until something has been recorded.
        assertFalse(dialog.findViewById(R.id.btnPlayRecord).isEnabled());

        // The first tap starts recording and the second stops it; only after the stop is play-back
        // enabled.
        dialog.findViewById(R.id.btnRecord).performClick();
        assertEquals("Dừng", record.getText().toString());
        dialog.findViewById(R.id.btnRecord).performClick();
        assertEquals("Ghi âm", record.getText().toString());
        assertTrue(dialog.findViewById(R.id.btnPlayRecord).isEnabled());
        dialog.findViewById(R.id.btnPlayRecord).performClick();
        assertEquals("Dừng", playBack.getText().toString());
        // The recording also plays for 1 s, so after 1500 ms play-back has ended and its label is
        // back.
        advance(1500);
        assertEquals("Nghe lại", playBack.getText().toString());

        dialog.findViewById(R.id.btnSpeak).performClick();
        // Two candidates are heard. Comparing words by position, the first matches 5 of the
        // sentence's 6 words and the second all 6; the dialog shows the second, so the best
        // candidate is kept, not the first.
        hear("the sheep is on the sheep", "the sheep is on the ship");
        TextView said = dialog.findViewById(R.id.tvUserSpeak);
        assertEquals("the sheep is on the ship", said.getText().toString());
        assertEquals(Color.BLUE, said.getCurrentTextColor());
        dialog.findViewById(R.id.btnSpeak).performClick();
        // Against "the sheep is on the ship" only "is" and the second "the" stand in the same
        // place, 2 of 6 words, and the text turns red.
        hear("a ship is in the sea");
        assertEquals(Color.RED, said.getCurrentTextColor());
    }

    /** Issue 27: the whole phrase said after a part of it scores as heard; an error while restarting ends listening, sound back on. */
    @Test
    public void wholePhraseAfterAPartScoresAsHeardAndAnErrorWhileRestartingEndsListening() throws Exception {
        device(true, true);
        Dialog dialog = openPronunciationDialog(Steps.launch());
        // lesson is set by openPronunciationDialog, so this line has to follow it. Volume 7 is a
        // known value to find again once listening ends.
        AudioManager audio = (AudioManager) lesson.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        dialog.findViewById(R.id.btnSpeak).performClick();
        // A partial phrase is heard first; the whole phrase heard 100 ms later is what is scored
        // and shown.
        hear("the sheep");
        advance(100);
        hear("the sheep is on the ship");
        TextView said = dialog.findViewById(R.id.tvUserSpeak);
        assertEquals("the sheep is on the ship", said.getText().toString());
        assertEquals(Color.BLUE, said.getCurrentTextColor());

        dialog.findViewById(R.id.btnSpeak).performClick();
        hear("a ship");
        advance(100);
        // After the partial "a ship", listening has restarted with a new recognizer; the error is
        // raised on that one.
        SpeechRecognizer restarted = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        shadowOf(restarted).triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
        advance(1500);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The volume is back at 7, and no further recognizer was built after the error, so
        // listening stopped instead of restarting again.
        assertSame(restarted, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    /** Issue 27: the pronunciation dialog closed while the recording plays back releases its player. */
    @Test
    public void closingThePronunciationDialogReleasesThePlayback() throws Exception {
        device(true, true);
        Dialog dialog = openPronunciationDialog(Steps.launch());
        advance(100);
        // Record and stop, so play-back has a recording to play.
        dialog.findViewById(R.id.btnRecord).performClick();
        dialog.findViewById(R.id.btnRecord).performClick();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener is installed only after recording, so the first player it sees is the one
        // play-back builds.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        dialog.findViewById(R.id.btnPlayRecord).performClick();
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        advance(100);
        // END is the state a released MediaPlayer is in, so closing the dialog released the
        // play-back player.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /** The microphone asked through the activity and denied; a device without a recognizer is offered the Google app. */
    @Test
    public void deniedMicrophoneShowsTheDenialAndNoRecognizerOffersTheStore() throws Exception {
        // Both flags off: tapping Speak first meets the permission question.
        device(false, false);
        Dialog dialog = openPronunciationDialog(Steps.launch());
        dialog.findViewById(R.id.btnSpeak).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(lesson.getString(R.string.enable_permission_audio), ask.getTitleView().getText().toString());
        // Accepting the app's own question is what makes the activity request RECORD_AUDIO from
        // the system.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(lesson).getLastRequestedPermission().requestedPermissions[0]);
        Thread.sleep(1100); // a denial later than 1 s after the tap was answered by the user
        // The test answers the system request itself, with a denial.
        lesson.onRequestPermissionsResult(shadowOf(lesson).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        MaterialDialog denied = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(lesson.getString(R.string.permission_denied_audio), denied.getContentView().getText().toString());

        // The first flag is now on, so the permission step passes and only the recognizer is
        // missing.
        device(true, false);
        dialog.findViewById(R.id.btnSpeak).performClick();
        MaterialDialog unsupported = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(lesson.getString(R.string.not_support_speech_err_msg), unsupported.getContentView().getText().toString());
        // The first dialog's positive button leads to a second dialog, whose positive button
        // starts the store intent that is checked next.
        unsupported.getActionButton(DialogAction.POSITIVE).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = shadowOf(lesson).getNextStartedActivity();
        assertEquals("market://details?id=com.google.android.googlequicksearchbox", store.getDataString());
    }

    /** Home drawer → free pronunciation: a typed sentence is scored against what is heard. */
    @Test
    public void freePronunciationScoresATypedSentence() throws Exception {
        device(true, true);
        Activity home = Steps.launch();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // The drawer opens without animation; the advance lets it lay out before its row is looked
        // for.
        drawer.openDrawer(GravityCompat.START, false);
        advance(100);
        tapRow(home, home.getString(R.string.phat_am_tu_do));
        Activity free = next(home);
        assertEquals(free.getString(R.string.phat_am_tu_do),
                ((AppCompatActivity) free).getSupportActionBar().getTitle().toString());
        EditText sentence = free.findViewById(R.id.edtSentence);
        assertTrue(sentence.isEnabled());
        sentence.setText("I would like a cup of tea.");
        free.findViewById(R.id.btnSpeak).performClick();
        hear("i would like a cup of coffee");
        TextView said = free.findViewById(R.id.tvUserSpeak);
        assertEquals("i would like a cup of coffee", said.getText().toString());
        assertEquals(Color.BLUE, said.getCurrentTextColor()); // 6 of 7 words: 85
        free.findViewById(R.id.btnSpeak).performClick();
        // Only the first word of "i like tea" stands in its place, 1 of the 7 typed words, well
        // below the blue case above.
        hear("i like tea");
        assertEquals(Color.RED, said.getCurrentTextColor());
    }

    /** The lesson screen the dialog was opened from. */
    private Activity lesson;

    /**
     * Opens lesson 1 from home, taps the record icon on the row of that sentence, and returns the
     * dialog that icon shows. The vLuyenNoiOnly view identifies the pronunciation dialog's layout.
     * Sets lesson as a side effect for the callers that read it.
     */
    private Dialog openPronunciationDialog(Activity home) {
        tapRow(home, "Bài 1: Nguyên âm");
        lesson = next(home);
        View row = rowOf(waitForText(lesson, "The sheep is on the ship."));
        row.findViewById(R.id.imvRecordSentence).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.vLuyenNoiOnly));
        return dialog;
    }
}
