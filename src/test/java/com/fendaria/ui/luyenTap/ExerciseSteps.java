/*
 * Test helpers that drive the lesson's exercise screen through its views. open taps the start
 * button on the exercise row of a lesson detail screen and waits until the exercise activity shows
 * its first question. The other helpers then act on that activity or on its current question view:
 * question and tapLetters, then check and click, with assertAt reading the question counter.
 * Finding, waiting and frame advancing come from the statically imported AppStart and GameSteps
 * helpers.
 */
package com.fendaria.ui.luyenTap;

import static com.fendaria.home.AppStart.*;
import static com.fendaria.ui.games.GameSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.bhDetail.ActivityBaiHocDetail;

/** Opens the shipped lesson's exercise section (sheep, ship: letters; leave: listen and type). */
final class ExerciseSteps {
    /**
     * Exact section title shown on the lesson screen; open finds the row by this text, so any
     * change to the shipped lesson's wording must be mirrored here.
     */
    static final String SECTION = "Luyện tập: sắp xếp chữ và nghe viết";

    private ExerciseSteps() {
    }

    /** The exercise row's start button on the lesson screen, then the exercise screen it opens. */
    static ActivityLuyenTap open(ActivityBaiHocDetail lesson) {
        View row = rowOf(findText(contentList(lesson), SECTION));
        row.findViewById(R.id.btnStart).performClick();
        ActivityLuyenTap exercise = next(lesson, ActivityLuyenTap.class);
        // The question counter fills in after the activity starts, so callers would read an empty
        // counter if this returned before it had text.
        waitFor("the first question", () -> text(exercise.getWindow().getDecorView(), R.id.tvCurrentQuestion).length() > 0);
        return exercise;
    }

    static View question(ActivityLuyenTap exercise) {
        // The current question is the first child of layoutContent; this view is what tapLetters
        // and check search.
        return ((ViewGroup) exercise.findViewById(R.id.layoutContent)).getChildAt(0);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the bank's letter chips in this order (upper-case chips, as shown). */
    static void tapLetters(View question, String letters) {
        // The bank is looked up again for every letter, so each search sees the chips as they
        // stand after the previous tap.
        for (char c : letters.toUpperCase().toCharArray()) {
            ViewGroup bank = question.findViewById(R.id.layoutVocasBegin);
            View chip = null;
            // Takes the first chip whose text equals the letter; if none matches, chip stays null
            // and the click below throws, failing the test.
            for (int i = 0; i < bank.getChildCount() && chip == null; i++) {
                FrameLayout wrapper = (FrameLayout) bank.getChildAt(i);
                if (((TextView) wrapper.getChildAt(0)).getText().toString().equals(String.valueOf(c))) {
                    chip = wrapper;
                }
            }
            chip.performClick();
        }
    }

    /** Taps the result view's button (check, then show answers). */
    static void check(View question) {
        question.findViewById(R.id.btnXemKetQua).performClick();
        advance(100); // ButterKnife takes one click per frame
    }

    static void click(ActivityLuyenTap exercise, int id) {
        exercise.findViewById(id).performClick();
        // Same 100 ms advance as check, so that two clicks in a row each register.
        advance(100);
    }

    static void assertAt(ActivityLuyenTap exercise, int number) {
        // Expects the counter as the cau string, a space, then number/3; assertAt(exercise, 2)
        // expects "<cau> 2/3", so this assumes a three-question exercise.
        assertEquals(exercise.getString(R.string.cau) + " " + number + "/3", text(exercise.getWindow().getDecorView(), R.id.tvCurrentQuestion));
    }
}
