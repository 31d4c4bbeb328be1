/*
 * Drives the vocabulary review screen end to end: setUp plays a matching game to its results
 * screen, taps its review button and waits for the first question. current() takes the first child
 * of layoutContent as the question on screen, question() pulls that view's QuestionItem by
 * reflection, and answer() replies rightly or wrongly to either kind of question. The tests check
 * that a wrong answer waits for the next button and that right ones move on alone until the screen
 * finishes. They also check that a next tap racing a right answer's own move on advances only
 * once.
 */
package com.fendaria.ui.games;

import static com.fendaria.ui.games.GamePlayTest.playMatching;
import static com.fendaria.home.AppStart.*;
import static com.fendaria.ui.games.GameSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.ontu.ActivityOnTu;
import com.fendaria.ui.ontu.ChoiceQuestionItem;
import com.fendaria.ui.ontu.ListenWriteQuestionItem;
import com.fendaria.ui.ontu.QuestionItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

/**
 * Issue 10: vocabulary review, opened from a game's results screen: choice and listen-and-write
 * questions, a wrong answer keeps its question in the pool, right ones leave it, and the screen
 * closes when none is left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ReviewTest {
    /**
     * Set once setUp reaches the review screen from the results screen; every helper reads the
     * question shown here.
     */
    private ActivityOnTu review;

    @Before
    public void setUp() {
        host();
        ActivityGame game = openGame(gameList(), R.string.KhopTu, ActivityGame.class);
        playMatching(game, 5);
        ActivityStatictisAnswer results = next(game, ActivityStatictisAnswer.class);
        results.findViewById(R.id.btnLuyenTap).performClick();
        review = next(results, ActivityOnTu.class);
        // Once progress goes GONE the first question is taken to be in layoutContent; before that
        // current() would find no child to answer.
        waitFor("the first question", () -> review.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    private View current() {
        return ((ViewGroup) review.findViewById(R.id.layoutContent)).getChildAt(0);
    }

    private static QuestionItem question(View view) throws Exception {
        // getDeclaredMethod looks only at the view's own class, so getQuestion must be declared
        // there; setAccessible lets it be called even if it is not public.
        Method m = view.getClass().getDeclaredMethod("getQuestion");
        m.setAccessible(true);
        return (QuestionItem) m.invoke(view);
    }

    /** Answers the question on screen; returns what it was. */
    private QuestionItem answer(boolean right) throws Exception {
        View view = current();
        QuestionItem q = question(view);
        // A ChoiceQuestionItem is answered with a radio button; any other question is treated as
        // listen-and-write, whose right reply is answerText upper-cased with a leading space, so a
        // pass also shows that case and outer spaces are ignored.
        if (q instanceof ChoiceQuestionItem) {
            ChoiceQuestionItem choice = (ChoiceQuestionItem) q;
            // A wrong choice is the button after the right one, wrapping round: with 4 choices and
            // the right one at index 3, button 0 is clicked.
            int index = choice.choices.indexOf(choice.vocabulary);
            findAll(view, RadioButton.class).get(right ? index : (index + 1) % choice.choices.size()).performClick();
        } else {
            ((EditText) view.findViewById(R.id.edtAnswer)).setText(right ? " " + ((ListenWriteQuestionItem) q).answerText.toUpperCase() : "xyz");
            view.findViewById(R.id.btnKiemtra).performClick();
        }
        return q;
    }

    @Test
    public void answersRightAndWrongAndClosesWhenDone() throws Exception {
        QuestionItem missed = answer(false);
        assertFalse(missed.answered);
        assertEquals(View.VISIBLE, review.findViewById(R.id.layoutBottom).getVisibility());
        advance(1500);
        assertFalse("a wrong answer waits for the button", review.isFinishing());
        review.findViewById(R.id.btnHocTiep).performClick();
        advance(100); // ButterKnife takes one click per frame

        // The missed question stays in the pool and is answered again in this loop, so the total
        // counts every question exactly once.
        int answered = 0;
        while (!review.isFinishing()) {
            assertTrue(answer(true).answered);
            answered++;
            advance(1500); // a right answer moves on by itself
        }
        // six words: five kinds of question each, four for the one without audio
        assertEquals(29, answered);
    }

    /** Issue 28: the next button tapped before a right answer's own move on: one question further, not two. */
    @Test
    public void nextTappedAfterARightAnswerMovesOnOnce() throws Exception {
        answer(true);
        advance(100); // ButterKnife takes one click per frame
        review.findViewById(R.id.btnHocTiep).performClick();
        View next = current();
        advance(1500);
        // current() was read just after the tap, so any second move on during the 1500 ms would
        // swap the child and fail this.
        assertEquals(next, current());
    }
}
