/*
 * Exercises the practice screen opened from the lesson's exercise row, whose set here has three
 * questions: two letter-reorder ones (sheep, then ship) and a listen-and-type one (leave). setUp
 * opens the lesson and then the exercise, and each test drives the question view on screen by
 * tapping letter chips, typing and checking. Tests move between questions with btnNext and btnPrev
 * and advance time for automatic moves. They cover the reorder slots and drops, the result panel
 * and answer reveal, moving on after a right answer, and saved progress shown back on the lesson.
 * They also cover the question list dialog that jumps to a chosen question.
 */
package com.fendaria.ui.luyenTap;

import static com.fendaria.home.AppStart.*;
import static com.fendaria.ui.games.GameSteps.*;
import static com.fendaria.ui.luyenTap.ExerciseSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.bhDetail.ActivityBaiHocDetail;
import com.fendaria.ui.luyenTap.dialog.DialogListQuestion;
import com.fendaria.ui.luyenTap.question.VQuestionSentenceReorder;
import com.fendaria.utils.LearnProgressUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

/** Issue 8, the exercise screen, from the shipped lesson's exercise row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ExerciseScreenTest {
    /**
     * Kept so the lesson's exercise row can be read after the exercise closes.
     */
    private ActivityBaiHocDetail lesson;
    private ActivityLuyenTap exercise;

    @Before
    public void setUp() {
        host();
        lesson = lesson();
        exercise = open(lesson);
    }

    private static int imageRes(View view, int id) {
        // getCreatedFromResId gives the resource the ImageView's drawable came from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void reorderLetters() {
        View q = question(exercise);
        assertEquals(exercise.getString(R.string.huong_dan_sentence_reorder), text(q, R.id.tvHuongDan));
        // Five chips in the bank and five empty slots match the five letters of sheep.
        assertEquals(5, ((ViewGroup) q.findViewById(R.id.layoutVocasBegin)).getChildCount());
        assertEquals(5, ((ViewGroup) q.findViewById(R.id.layoutVocasDes)).getChildCount());
        assertEquals(View.VISIBLE, q.findViewById(R.id.imvQuesIcon).getVisibility()); // the item's picture
        assertEquals(View.VISIBLE, q.findViewById(R.id.imvPlayAudioQues).getVisibility());

        tapLetters(q, "shp");
        assertEquals("s h p", text(q, R.id.tvUserAnswer));
        ViewGroup firstSlot = (ViewGroup) ((ViewGroup) q.findViewById(R.id.layoutVocasDes)).getChildAt(0);
        // The chip in slot 0 goes back to the bank, leaving that slot empty.
        firstSlot.getChildAt(0).performClick(); // a chip in a slot goes back to the bank
        assertEquals("h p", text(q, R.id.tvUserAnswer));
        tapLetters(q, "see");
        assertEquals("s h p e e", text(q, R.id.tvUserAnswer)); // the first empty slot is filled first
        // "shpee" is wrong for sheep, so the status reads 0/1.
        check(q);
        assertEquals("0/1", text(q, R.id.tvNoAnserStatus));
        ((ViewGroup) q.findViewById(R.id.layoutVocasDes)).getChildAt(0);
        ((ViewGroup) ((ViewGroup) q.findViewById(R.id.layoutVocasDes)).getChildAt(0)).getChildAt(0).performClick();
        // Once checked, tapping a placed chip only raises the already-answered toast.
        assertEquals(exercise.getString(R.string.ban_da_tra_loi_cau_hoi_nay), ShadowToast.getTextOfLatestToast());

        click(exercise, R.id.btnNext);
        q = question(exercise);
        tapLetters(q, "ship");
        assertEquals("s h i p", text(q, R.id.tvUserAnswer));
        check(q);
        assertEquals("1/1", text(q, R.id.tvNoAnserStatus));
    }

    /** Issue 28: a letter dropped on a filled slot stays where it was; no letter is lost. */
    @Test
    public void dropOnAFilledSlotLosesNoLetter() {
        View q = question(exercise);
        tapLetters(q, "s");
        ViewGroup bank = q.findViewById(R.id.layoutVocasBegin);
        // The bank's first chip is dropped on slot 0, which already holds s; onDrag is called
        // directly instead of through a real drag.
        View slot = ((ViewGroup) q.findViewById(R.id.layoutVocasDes)).getChildAt(0);
        ((VQuestionSentenceReorder) q).onDrag(slot,
                DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(bank.getChildAt(0)).build());
        // The bank keeps 4 of its 5 chips, as after the one tap, and the answer stays "s", so the
        // dropped chip went back.
        assertEquals(4, bank.getChildCount());
        assertEquals("s", text(q, R.id.tvUserAnswer));
    }

    /**
     * Two btnNext clicks from question 1 reach question 3, the listen-and-type one.
     */
    private View toListenQuestion() {
        click(exercise, R.id.btnNext);
        click(exercise, R.id.btnNext);
        assertAt(exercise, 3);
        View q = question(exercise);
        assertEquals(exercise.getString(R.string.huong_dan_listent_type), text(q, R.id.tvHuongDan));
        return q;
    }

    @Test
    public void listenAndType() {
        View q = toListenQuestion();
        EditText answer = q.findViewById(R.id.editAnswer);
        // Outer spaces and capitals still pass; after this right answer the field stays enabled,
        // while after the wrong one below it is disabled.
        answer.setText("  Leave ");
        answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        advance(100);
        assertEquals(R.drawable.correct, imageRes(q, R.id.imvCorrectStatus));
        assertTrue(answer.isEnabled());

        exercise = open(lesson()); // the lesson opened again: its questions anew
        q = toListenQuestion();
        answer = q.findViewById(R.id.editAnswer);
        answer.setText("live");
        answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        advance(100);
        assertEquals(R.drawable.incorect, imageRes(q, R.id.imvCorrectStatus));
        assertFalse(answer.isEnabled());
    }

    @Test
    public void resultViewCountsMessageAnswersAndMovesOn() {
        View q = question(exercise);
        // The result panel is hidden until the first check.
        assertEquals(View.GONE, q.findViewById(R.id.layoutResult).getVisibility());
        // "peehs" has sheep's letters in the wrong order.
        tapLetters(q, "peehs");
        check(q);
        assertEquals(View.VISIBLE, q.findViewById(R.id.layoutResult).getVisibility());
        assertEquals("0/1", text(q, R.id.tvNoAnserStatus));
        assertEquals(exercise.getString(R.string.try_more_result_msg), text(q, R.id.tvMessage));
        assertEquals(R.drawable.status_poor, imageRes(q, R.id.imvStatusAnswer));
        assertEquals(exercise.getString(R.string.Xem_dap_an), text(q, R.id.btnXemKetQua));
        assertEquals(View.GONE, q.findViewById(R.id.tvDapAn).getVisibility());
        // A second check, once the button shows the Xem_dap_an string, reveals the right word in
        // tvDapAn.
        check(q);
        assertEquals(View.VISIBLE, q.findViewById(R.id.tvDapAn).getVisibility());
        assertEquals("sheep", text(q, R.id.tvDapAn));
        // Even after 1500 ms the screen stays on question 1.
        advance(1500);
        assertAt(exercise, 1); // a wrong answer stays

        click(exercise, R.id.btnNext);
        q = question(exercise);
        tapLetters(q, "ship");
        check(q);
        assertEquals("1/1", text(q, R.id.tvNoAnserStatus));
        assertEquals(exercise.getString(R.string.perfect_result_msg), text(q, R.id.tvMessage));
        assertEquals(R.drawable.status_good, imageRes(q, R.id.imvStatusAnswer));
        // 1100 ms is enough for the automatic move after a right answer, here and below.
        advance(1100);
        assertAt(exercise, 3); // a right answer moves on by itself
    }

    @Test
    public void navigationProgressSavedAndShownOnTheLesson() {
        assertAt(exercise, 1);
        assertEquals(View.INVISIBLE, exercise.findViewById(R.id.btnPrev).getVisibility());
        tapLetters(question(exercise), "sheep");
        check(question(exercise));
        // One right answer out of three shows as 33%.
        assertEquals("33%", text(exercise, R.id.tvComplete));
        advance(1100);
        assertAt(exercise, 2);
        click(exercise, R.id.btnPrev);
        assertAt(exercise, 1);
        click(exercise, R.id.btnNext);
        tapLetters(question(exercise), "ship");
        check(question(exercise));
        advance(1100);
        assertAt(exercise, 3);
        // On the last question btnNext is hidden, and with only two of three right there is no
        // pass toast yet.
        assertEquals(View.INVISIBLE, exercise.findViewById(R.id.btnNext).getVisibility());
        assertFalse(exercise.getString(R.string.pass_notifi).equals(ShadowToast.getTextOfLatestToast()));

        EditText answer = question(exercise).findViewById(R.id.editAnswer);
        answer.setText("leave");
        // The check button alone scores the listen question, without the editor Done action used
        // elsewhere.
        check(question(exercise));
        assertEquals("100%", text(exercise, R.id.tvComplete));
        assertEquals(exercise.getString(R.string.pass_notifi), ShadowToast.getTextOfLatestToast());
        // All three right saves a score of 3 under bh1_bt and marks it passed.
        assertEquals(3, LearnProgressUtils.getSavedScore("bh1_bt"));
        assertTrue(LearnProgressUtils.isLessonPassed("bh1_bt"));

        click(exercise, R.id.btnClose);
        assertTrue(exercise.isFinishing());
        // Robolectric's Back marks the activity finishing without calling its finish() override,
        // which a device calls (and which posts event 23): call it as the device would.
        exercise.finish();
        // The exercise row's text is diem_hien_tai_ formatted with 3; the wait covers the lesson
        // list updating after finish.
        waitFor("the exercise row to show the score",
                () -> findText(contentList(lesson), lesson.getString(R.string.diem_hien_tai_, 3)) != null);
        // SECTION is the exercise row's label; its status must show the daqua string.
        View row = rowOf(findText(contentList(lesson), SECTION));
        assertEquals(lesson.getString(R.string.daqua), text(row, R.id.tvStatus));
    }

    @Test
    public void questionListCountsAndJumps() {
        tapLetters(question(exercise), "sheep");
        check(question(exercise));
        click(exercise, R.id.btnList);
        // The list is opened for a result, so its Intent is taken from the shadow and the list
        // activity is built by hand.
        Intent asked = shadowOf(exercise).getNextStartedActivityForResult().intent;
        assertEquals(DialogListQuestion.class.getName(), asked.getComponent().getClassName());
        DialogListQuestion list = org.robolectric.Robolectric.buildActivity(DialogListQuestion.class, asked).setup().get();
        advance(100);
        // One question answered and one right out of three, so the state is still chuaqua.
        assertEquals(exercise.getString(R.string.cau_da_traloi) + " 1/3", text(list.getWindow().getDecorView(), R.id.tv_answer));
        assertEquals(exercise.getString(R.string.cau_traloidung) + " 1", text(list.getWindow().getDecorView(), R.id.tv_correct));
        assertEquals(exercise.getString(R.string.trangthai) + " " + exercise.getString(R.string.chuaqua),
                text(list.getWindow().getDecorView(), R.id.tv_state));
        ListView rows = list.findViewById(R.id.lv);
        assertEquals(3, rows.getCount());
        // Only the answered first row shows its v_state marker.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.v_state).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.v_state).getVisibility());
        assertNotNull(findText(rows, exercise.getString(R.string.Quesstion_, 3)));

        // Clicking row 2 finishes the list with a result code, which is fed back to the exercise
        // so it jumps to question 3.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        assertTrue(list.isFinishing());
        shadowOf(exercise).receiveResult(asked, shadowOf(list).getResultCode(), null);
        advance(100);
        assertAt(exercise, 3);
    }
}
