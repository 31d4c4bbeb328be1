/*
 * Drives the LESSON_PRACTICE lesson, opened from the home screen under Robolectric, through its
 * lecture list, its practice list and one pronunciation item fed a recognizer result. Each test
 * launches the home, opens the lesson and finds rows through LessonTestSupport by the item they
 * show rather than by position. The scoring test answers every question type in list order,
 * presses the two SHOW_ANSWER rows in turn, and checks both the status text and the score
 * LearnProgressUtils stores, which the home row then shows. rowOf only searches laid-out children,
 * so the w400dp-h4000dp qualifier keeps the screen tall enough for every row to be laid out.
 */
package com.fendaria.ui.bhDetail;

import static com.fendaria.home.AppStart.*;
import static com.fendaria.ui.bhDetail.LessonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendaria.home.HomeActivity;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.bhDetail.views.VQuestionGroupWord;
import com.fendaria.ui.bhDetail.views.qMatching.VQuestionMatching;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.question.QuestionChonDapAn;
import com.fendaria.ui.objects.question.QuestionGroupWord;
import com.fendaria.ui.objects.question.QuestionInputAnswer;
import com.fendaria.ui.objects.question.QuestionMatching;
import com.fendaria.utils.LearnProgressUtils;
import com.wefika.flowlayout.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * Issue 6, the lecture and practice views of the shipped lesson 2, opened from the home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class LessonPracticeTest {

    @Before
    public void setUp() {
        mediaLasts(60000);
    }

    @Test
    public void lectureViewListsItsRows() throws Exception {
        // The lesson opens on its lecture view, so no menu click is needed here, unlike in
        // practiceList.
        RecyclerView list = contentList(openLesson(launchHome(), LESSON_PRACTICE));
        ArrayList<String> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only ItemOfPartDetail items carry a type, and other adapter items are skipped, so
            // the expected list covers just those four.
            if (item(list, i) instanceof ItemOfPartDetail) types.add(((ItemOfPartDetail) item(list, i)).type);
        }
        assertEquals("[text_html, audio, voca_phatam, voca_phatam_bt]", types.toString());
        // The two meanings show the vocabulary rows are bound with their words, not merely present
        // by type.
        assertNotNull(rowWithText(list, "con mèo"));
        assertNotNull(rowWithText(list, "cái giường"));
    }

    @Test
    public void eachQuestionTypeAnsweredRightAndWrongGivesTheRightCountAndStoredScore() throws Exception {
        HomeActivity home = launchHome();
        ActivityBaiHocDetail lesson = openLesson(home, LESSON_PRACTICE);
        RecyclerView list = practiceList(lesson);
        // getChildAdapterPosition gives the adapter position of the laid-out row, so this pins the
        // multiple-choice item at position 0 before any answer is given.
        assertEquals(0, list.getChildAdapterPosition(row(list, q -> q instanceof QuestionChonDapAn)));

        // multiple choice: the first question right (it stands in row 0), the picture question wrong
        row(list, q -> q instanceof QuestionChonDapAn && !((QuestionChonDapAn) q).choiceIsImage)
                .findViewById(R.id.answers02).performClick();
        row(list, q -> q instanceof QuestionChonDapAn && ((QuestionChonDapAn) q).choiceIsImage)
                .findViewById(R.id.answers01).performClick();
        // input answer right, fill in the blank wrong through its dialog
        ((EditText) row(list, q -> isInput(q, true)).findViewById(R.id.edtAnswer)).setText("Man");
        // isInput(q, false) picks the input question whose question field is null; tapping its
        // tvQuestion opens a MaterialDialog, which is read back as the latest dialog.
        row(list, q -> isInput(q, false)).findViewById(R.id.tvQuestion).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("women");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        settle();

        // The first SHOW_ANSWER row scores the four questions answered so far. One right and one
        // wrong in each pair gives 2/4, and 2 is what LearnProgressUtils stores for lesson 2.
        checkRow(list, 0).findViewById(R.id.btn).performClick();
        settle();
        assertEquals("2/4", status(checkRow(list, 0)));
        assertEquals(2, LearnProgressUtils.getScore("bai_hoc/", 2));

        // matching: cat - con mèo right, bed - cái bút wrong
        VQuestionMatching matching = (VQuestionMatching) row(list, q -> q instanceof QuestionMatching);
        // clickCard taps the card that holds the text rather than the text view itself, so each
        // pair of calls selects a word and then its chosen partner.
        clickCard(matching, "cat");
        clickCard(matching, "con mèo");
        clickCard(matching, "bed");
        clickCard(matching, "cái bút");
        // grouping: cat and pen in their groups, bed in the wrong one, then its own check button
        VQuestionGroupWord group = (VQuestionGroupWord) row(list, q -> q instanceof QuestionGroupWord);
        // drop moves tiles directly between layouts instead of dragging, so only the check
        // button's reading of the final layout is exercised.
        drop(group, "cat", 0);
        drop(group, "bed", 0);
        drop(group, "pen", 1);
        // The grouping question is checked by its own btnKiemtra before the shared check row is
        // pressed.
        group.findViewById(R.id.btnKiemtra).performClick();
        settle();

        // The second SHOW_ANSWER row reports 3/10 for its section. The stored score becomes 5, the
        // 2 from the first section plus these 3.
        checkRow(list, 1).findViewById(R.id.btn).performClick();
        settle();
        assertEquals("3/10", status(checkRow(list, 1)));
        assertEquals(5, LearnProgressUtils.getScore("bai_hoc/", 2));

        // The home row sums both sections: 5 points out of 4 + 10 = 14.
        View homeRow = rowWithText(homeList(home), LESSON_PRACTICE);
        assertEquals("Score: 5 / 14", ((TextView) homeRow.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void pronunciationItemShowsWhatWasHeardAndItsMark() throws Exception {
        device(true, true);
        RecyclerView list = practiceList(openLesson(launchHome(), LESSON_PRACTICE));
        Predicate<Object> man = q -> q instanceof ItemOfPartDetail && "voca_phatam_bt".equals(((ItemOfPartDetail) q).type);

        // Tapping layoutUserAnswer starts listening. The test then stands in for the recognizer by
        // giving the latest SpeechRecognizer a result bundle holding the single word man.
        row(list, man).findViewById(R.id.layoutUserAnswer).performClick();
        settle();
        Bundle results = new Bundle();
        ArrayList<String> heard = new ArrayList<>();
        heard.add("man");
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard);
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        settle();

        // The row is looked up again after the results so the assertions read the view now bound
        // to the item.
        View row = row(list, man);
        assertEquals("man", ((TextView) row.findViewById(R.id.tvUserSpeak)).getText().toString());
        ImageView mark = row.findViewById(R.id.imvCorrectStatus);
        assertEquals(View.VISIBLE, mark.getVisibility());
        // getCreatedFromResId confirms the mark was loaded from R.drawable.correct, so the heard
        // word was judged right.
        assertEquals(R.drawable.correct, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    /**
     * Switches the lesson to its practice view through the menuBaiTap menu item, then polls until
     * a multiple-choice row is laid out, re-reading contentList on each poll. The one-element
     * array carries the list out of the lambda, which can only capture effectively final locals.
     */
    private static RecyclerView practiceList(ActivityBaiHocDetail lesson) {
        shadowOf(lesson).clickMenuItem(R.id.menuBaiTap);
        RecyclerView[] list = new RecyclerView[1];
        waitFor("the practice view", () -> {
            list[0] = contentList(lesson);
            return row(list[0], q -> q instanceof QuestionChonDapAn) != null;
        });
        return list[0];
    }

    /**
     * Same as rowOf, but fails the test at once when no laid-out row matches instead of returning
     * null.
     */
    private static View row(RecyclerView list, Predicate<Object> which) {
        View row = rowOf(list, which);
        assertNotNull(row);
        return row;
    }

    /**
     * True for a QuestionInputAnswer whose question field is set when withQuestion is true, or
     * null when it is false. This tells the typed answer apart from the blank answered through a
     * dialog.
     */
    private static boolean isInput(Object q, boolean withQuestion) {
        return q instanceof QuestionInputAnswer && (((QuestionInputAnswer) q).question != null) == withQuestion;
    }

    /** The n-th SHOW_ANSWER row. */
    private static View checkRow(RecyclerView list, int n) {
        // seen is an array so the lambda can increment it. Because && short-circuits, it counts
        // only SHOW_ANSWER items, so n = 1 matches the second one. rowOf stops at the first match,
        // and the counter starts at 0 on every call.
        int[] seen = {0};
        return rowOf(list, q -> q instanceof ItemOfPartDetail && "SHOW_ANSWER".equals(((ItemOfPartDetail) q).type)
                && seen[0]++ == n);
    }

    /**
     * Reads the tvNoAnserStatus text of a check row, for example 2/4 after the first section.
     */
    private static String status(View checkRow) {
        return ((TextView) checkRow.findViewById(R.id.tvNoAnserStatus)).getText().toString();
    }

    /**
     * Climbs from the matched text view to the ancestor that is a direct child of
     * layoutContentQues, which is the card itself, and clicks that. The text must therefore lie
     * inside that layout.
     */
    private static void clickCard(VQuestionMatching matching, String text) {
        View card = findText(matching, text);
        while (!(card.getParent() == matching.findViewById(R.id.layoutContentQues))) {
            card = (View) card.getParent();
        }
        card.performClick();
    }

    /** What the word's drop on a group column does: the word moves from the pool into the column. */
    private static void drop(VQuestionGroupWord view, String word, int column) {
        // findText returns the word's text view in the pool, and its parent is the tile that
        // moves. The tile is detached first because a view that already has a parent cannot be
        // added to another ViewGroup.
        View tile = (View) findText(view.findViewById(R.id.layoutVocasBegin), word).getParent();
        ((ViewGroup) tile.getParent()).removeView(tile);
        // Group columns sit at even child indexes of layoutVocasSeparate, so column 1 is child 2.
        ViewGroup columns = view.findViewById(R.id.layoutVocasSeparate);
        ((FlowLayout) columns.getChildAt(column * 2)).addView(tile);
    }
}
