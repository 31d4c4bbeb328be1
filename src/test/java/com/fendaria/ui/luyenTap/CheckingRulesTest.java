/*
 * Checks the answer rules of two exercise question views built directly on a bare
 * FragmentActivity, with no lesson behind them. typed() fills a listen-and-type view's answer
 * field, and ordered() taps letters into a letter-reorder view. Each helper returns the correct
 * count from getResult(), 1 for a pass and 0 for a miss. The listener does nothing, since only the
 * returned score is compared.
 */
package com.fendaria.ui.luyenTap;

import static com.fendaria.ui.luyenTap.ExerciseSteps.tapLetters;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.question.ReorderListener;
import com.fendaria.ui.luyenTap.question.VQuestionListentAndType;
import com.fendaria.ui.luyenTap.question.VQuestionSentenceReorder;
import com.fendaria.ui.objects.question.QuestionSentenceReorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 8's checking rules: case and outer/double spaces do not count; letter order does. */
@RunWith(RobolectricTestRunner.class)
public class CheckingRulesTest {
    private final FragmentActivity context = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final ReorderListener listener = new ReorderListener() {
        @Override
        public void onResult(VKetQua.Score2 score) {
        }

        @Override
        public void onOrderChecked(boolean order) {
        }
    };

    /**
     * Only the type string and correctText are set on the question, and each view is checked
     * against them.
     */
    private static QuestionSentenceReorder question(String type, String correctText) {
        QuestionSentenceReorder q = new QuestionSentenceReorder();
        q.questionType = type;
        q.correctText = correctText;
        return q;
    }

    private int typed(String correct, String typed) {
        VQuestionListentAndType view = new VQuestionListentAndType(context);
        view.setData(question("listenandtype", correct), listener);
        ((EditText) view.findViewById(R.id.editAnswer)).setText(typed);
        return view.getResult().correct;
    }

    /**
     * correctSpaced holds the letters with single spaces between them, as "s h i p", while letters
     * is tapped one chip per character.
     */
    private int ordered(String correctSpaced, String letters) {
        VQuestionSentenceReorder view = new VQuestionSentenceReorder(context);
        view.setData(question("xepchu", correctSpaced), listener);
        tapLetters(view, letters);
        return view.getResult().correct;
    }

    @Test
    public void caseAndSpacesDoNotCountLetterOrderDoes() {
        assertEquals(1, typed("Leave", "  LEAVE "));
        assertEquals(1, typed("leave home", "Leave  home"));
        assertEquals(1, typed("Leave  home", "leave home"));
        assertEquals(0, typed("leave", "live"));
        // Dropping the space joins two words and does count as a miss, unlike doubled or outer
        // spaces.
        assertEquals(0, typed("leave home", "leavehome"));

        assertEquals(1, ordered("s h i p", "ship"));
        // The same letters in another order score 0.
        assertEquals(0, ordered("s h i p", "shpi"));
        assertEquals(0, ordered("s h i p", "shi")); // a slot left empty
    }
}
