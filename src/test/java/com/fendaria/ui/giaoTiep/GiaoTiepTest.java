/*
 * Walks the communication lessons from the home drawer through a lesson screen and its listening
 * practice. openLesson() sets the device state and an 8 s media length, launches home, opens the
 * drawer and taps down to the first lesson, keeping home for checks on the lesson list. micOf()
 * reads a sentence row's mic icon as the sign that this sentence is playing. blank() finds the
 * practice row where one word of a sentence is dotted out, and answer() fills that blank through
 * the row's MaterialDialog. leaveScreens() closes every screen after each test so the next one
 * starts from a fresh launch.
 */
package com.fendaria.ui.giaoTiep;

import static com.fendaria.home.AppStart.advance;
import static com.fendaria.home.AppStart.device;
import static com.fendaria.home.AppStart.mediaLasts;
import static com.fendaria.home.AppStart.rowOf;
import static com.fendaria.home.AppStart.waitFor;
import static com.valravan.Steps.next;
import static com.valravan.Steps.shownText;
import static com.valravan.Steps.start;
import static com.valravan.Steps.tapRow;
import static com.valravan.Steps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valravan.Steps;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.giaoTiep.luyenNghe.ActivityLuyenNghe;

import generalUtils.helpers.AesCipher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 11 from the home screen: the communication lessons, a lesson with its audio, listening practice. */
@RunWith(RobolectricTestRunner.class)
public class GiaoTiepTest {
    @After
    public void leaveScreens() {
        Steps.closeAll();
    }

    /**
     * Set by openLesson(); tests read the lesson list on it, such as the score row after practice.
     */
    private Activity home;

    /** Home drawer → communication lessons: the shipped lessons; a tap opens the lesson screen. */
    @Test
    public void listShowsTheShippedLessonsAndOpensOne() {
        Activity lesson = openLesson();
        assertEquals(ActivityBaiHocGiaoTiep.class, lesson.getClass());
        // The list behind the lesson screen still shows the second lesson's title.
        waitForText(home, "Bài 2: Hỏi đường");
        assertEquals("Bài 1: Gặp bạn mới", ((ActivityBaiHocGiaoTiep) lesson).getSupportActionBar().getTitle().toString());
    }

    /** The sentence that is being heard is highlighted as the audio plays; a tap seeks; translation toggles. */
    @Test
    public void lessonHighlightsTheSentenceBeingPlayedAndTranslates() {
        Activity lesson = openLesson();
        waitForText(lesson, "I come from Australia.");
        advance(4200); // the lesson audio plays by itself; 4.2 s lies in "I'm from Vietnam, and you?" (3.8 - 5.0 s)
        assertEquals(View.VISIBLE, micOf(lesson, "I'm from Vietnam, and you?"));
        assertEquals(View.INVISIBLE, micOf(lesson, "Where are you from?"));

        rowOf(shownText(lesson.getWindow().getDecorView(), "I come from Australia.")).performClick();
        advance(600); // seeks to the end of the sentence before it (5.0 s); the next progress tick shows it
        assertEquals(View.VISIBLE, micOf(lesson, "I come from Australia."));
        assertEquals(View.INVISIBLE, micOf(lesson, "I'm from Vietnam, and you?"));

        // Before the translate menu item is clicked, shownText finds no translation line at all.
        assertNull(shownText(lesson.getWindow().getDecorView(), "(Mình đến từ Úc.)"));
        shadowOf(lesson).clickMenuItem(R.id.actionTranslate);
        waitForText(lesson, "(Mình đến từ Úc.)");
    }

    /** Listening practice: two right, one wrong, one empty answer give 2 of the 4 blanks, shown on the list's row. */
    @Test
    public void listeningPracticeScoresTheBlanksAndTheListShowsIt() {
        Activity lesson = openLesson();
        waitForText(lesson, lesson.getString(R.string.luyen_nghe_dien_tu)).performClick();
        // the lesson travels to the practice screen as a Parcel, as between Android's processes
        Intent sent = shadowOf(lesson).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The class loader must be set so the rebuilt Intent can unparcel the lesson extra the
        // practice screen reads.
        received.setExtrasClassLoader(ActivityLuyenNghe.class.getClassLoader());
        Activity practice = start(received);
        assertEquals(ActivityLuyenNghe.class, practice.getClass());
        // A tutorial dialog may appear on opening; it is dismissed only when one is there.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss(); // the tutorial
        }

        answer(practice, "Hello Tom, I'm Lan.", true);
        answer(practice, "Where are you from?", true);
        String missed = answer(practice, "I'm from Vietnam, and you?", false);
        // The fourth blank is given only spaces; the not_empty toast shows the reply is refused,
        // so that blank stays unanswered.
        blank(practice, "I come from Australia.", new String[1]).performClick();
        MaterialDialog empty = (MaterialDialog) ShadowDialog.getLatestDialog();
        empty.getInputEditText().setText("  ");
        empty.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(practice.getString(R.string.not_empty), ShadowToast.getTextOfLatestToast());

        practice.findViewById(R.id.btnXemKetQua).performClick();
        // Two right, one wrong and one empty blank give 2 of the 4.
        waitForText(practice, "2/4");
        // missed is the blank's word that answer() returned, shown in brackets after the wrong
        // reply.
        waitForText(practice, "banana (" + missed + ")"); // a wrong answer is shown with the right one
        // The same score reaches the home list, on the row whose title is the first lesson's.
        TextView row = waitForText(home, "Score: 2 / 4");
        assertEquals("Bài 1: Gặp bạn mới", ((TextView) rowOf(row).findViewById(R.id.tvTitle)).getText().toString());
    }

    /** Issue 25: a lesson left while its file loads closes quietly; one put away meanwhile shows it on return. */
    @Test
    public void lessonLeftOrPutAwayWhileLoadingDoesNotCrash() throws Exception {
        // Only the lesson Intent is kept from the normal open; two more lesson screens are built
        // from it.
        Intent intent = openLesson().getIntent();
        ActivityController<ActivityBaiHocGiaoTiep> left, away;
        // left goes all the way to destroy and away stops after saving state, so the reads end
        // against one dead and one stopped screen.
        synchronized (AesCipher.getDefaultInstance()) { // the lesson files are read only once both screens are put aside
            left = Robolectric.buildActivity(ActivityBaiHocGiaoTiep.class, intent).setup();
            away = Robolectric.buildActivity(ActivityBaiHocGiaoTiep.class, intent).setup();
            left.pause().stop().destroy();
            away.pause().saveInstanceState(new Bundle()).stop();
        }
        // Both screens still get their lesson field; for left the test only needs the late result
        // not to crash.
        waitFor("the files read", () -> left.get().lesson != null && away.get().lesson != null);
        // The sleep and short advance let any work posted at the end of the reads run before away
        // comes back.
        Thread.sleep(200);
        advance(100);
        // Bringing away back must show the lesson text loaded while it was stopped.
        away.restart().resume();
        waitForText(away.get(), "I come from Australia.");
        away.pause().stop().destroy();
    }

    private Activity openLesson() {
        device(true, true);
        // the lesson audio lasts 8 s
        mediaLasts(8000);
        home = Steps.launch();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // The drawer opens without animation, so its menu rows can be tapped after a short
        // advance.
        drawer.openDrawer(GravityCompat.START, false);
        advance(100);
        tapRow(home, home.getString(R.string.menu_giao_tiep));
        advance(100);
        tapRow(home, "Bài 1: Gặp bạn mới");
        // next(home) returns the screen the home activity started, the lesson screen.
        return next(home);
    }

    private static int micOf(Activity activity, String sentence) {
        return rowOf(shownText(activity.getWindow().getDecorView(), sentence)).findViewById(R.id.imvMic).getVisibility();
    }

    /**
     * The blank row of a sentence: its shown text has the sentence's words with one of them blanked,
     * which is put in {@code word[0]}.
     */
    private static View blank(Activity practice, String sentence, String[] word) {
        // Each word position is tried in turn: the words before, five dots, the words after,
        // trimmed so a blank at either end has no stray space; for "Where are you from?" the first
        // try is "..... are you from?".
        String[] words = sentence.split(" ");
        View root = practice.getWindow().getDecorView();
        // Waiting for any dotted row first makes sure the list is drawn, since shownText gives
        // null at once when nothing matches.
        waitForText(practice, ".....");
        for (int i = 0; i < words.length; i++) {
            String before = String.join(" ", java.util.Arrays.copyOfRange(words, 0, i));
            String after = String.join(" ", java.util.Arrays.copyOfRange(words, i + 1, words.length));
            TextView row = shownText(root, (before + " ..... " + after).trim());
            if (row != null) {
                word[0] = words[i];
                return row;
            }
        }
        throw new AssertionError("no blank row for " + sentence);
    }

    /** Types the blank's word (or a wrong one) into the answer dialog; returns the blank's word. */
    private static String answer(Activity practice, String sentence, boolean right) {
        // The one-slot array lets blank() hand back the word it found dotted out.
        String[] word = new String[1];
        blank(practice, sentence, word).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // "banana" is the wrong reply, which later shows in the result row next to the right word.
        dialog.getInputEditText().setText(right ? word[0] : "banana");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        advance(50);
        return word[0];
    }
}
