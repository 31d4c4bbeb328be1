/*
 * Checks the per-question scoring rules the practice view counts with. Each test builds one
 * question by hand or from JSON through Gson, drives submit or the reveal calls, and reads
 * correctValue, submittedValue and itemCount. One test sends questions through an Android Parcel
 * with each type's CREATOR. Another binds a speaking-exercise row to read the status text it shows
 * for a said count stored in Prefs. Robolectric supplies the Parcel, the activity and the
 * resources.
 */
package com.fendaria.ui.bhDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alraRix.utils.Prefs;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.bhDetail.rows.RowPartDetailBaiHocSentence;
import com.fendaria.ui.objects.BaiHocSentence;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.question.QuestionChonDapAn;
import com.fendaria.ui.objects.question.QuestionGroupWord;
import com.fendaria.ui.objects.question.QuestionInputAnswer;
import com.fendaria.ui.objects.question.QuestionMatching;
import com.fendaria.ui.objects.question.QuestionMatching.QuestionMatchingChild;
import com.google.gson.Gson;
import com.norvoLio.ui.adapter.base.BoundRow;
import com.norvoLio.ui.adapter.base.RowViewSetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the practice view's count and score rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoringRulesTest {

    @Test
    public void inputAnswerIgnoresCasePunctuationAndTakesAnyAlternative() {
        QuestionInputAnswer q = new QuestionInputAnswer();
        q.answer = "don't/do not";
        q.userInput = "Do not.";
        q.submit();
        // "Do not." matches the second slash-separated alternative of "don't/do not" despite its
        // capital letter and full stop, so the score is 1.
        assertEquals(1, q.correctValue());

        q.answer = "men/people";
        q.userInput = "women";
        // The same object is submitted again, and the score falls to 0, so submit recomputes the
        // result rather than keeping the earlier 1.
        q.submit();
        assertEquals(0, q.correctValue());

        q.userInput = null;
        // A null input still submits: one submitted item, none correct, and a single input
        // question stays one item.
        q.submit();
        assertTrue(q.submitted);
        assertEquals(1, q.submittedValue());
        assertEquals(0, q.correctValue());
        assertEquals(1, q.itemCount());
    }

    /** Issue 25: questions come back whole from a Parcel (as on an activity's restore). */
    @Test
    public void questionsComeBackWholeFromAParcel() {
        QuestionGroupWord group = new Gson().fromJson("{\"groups\":[\"/æ/\",\"/e/\"],\"listVocas\":[[\"cat\",\"man\"],[\"bed\"]]}",
                QuestionGroupWord.class);
        // groupCount is set by hand, not read from the JSON, so the parcel must carry it along
        // with the two word lists.
        group.groupCount = 2;
        group = roundTrip(group, QuestionGroupWord.CREATOR);
        // Three items are the words across both lists (cat, man and bed), and the score of 2 must
        // come back unchanged from the Parcel.
        assertEquals(3, group.itemCount());
        assertEquals(2, group.correctValue());

        QuestionInputAnswer input = new Gson().fromJson("{\"answer\":\"man\",\"img\":\"man.png\",\"isInParagraph\":true}",
                QuestionInputAnswer.class);
        // userInput is not in the JSON, which shows that state the learner typed also travels
        // through the parcel.
        input.userInput = "men";
        input = roundTrip(input, QuestionInputAnswer.CREATOR);
        assertEquals("men", input.userInput);
        assertEquals("man.png", input.imageUrl);
        assertTrue(input.inParagraph);

        QuestionChonDapAn choice = new Gson().fromJson("{\"A\":\"cat.png-ok\",\"B\":\"bed.png\",\"isChoiceImg\":true}",
                QuestionChonDapAn.class);
        assertTrue(roundTrip(choice, QuestionChonDapAn.CREATOR).choiceIsImage);
    }

    private static <T extends Parcelable> T roundTrip(T question, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        question.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound to 0, or
        // createFromParcel would read nothing that was written.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /** Issue 25: a speaking exercise with 8 of its 10 sentences said is not yet passed (passing is above 80 %). */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void eightOfTenSentencesSaidIsNotYetAPass() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiHocSentence exercise = new Gson().fromJson("{\"id\":\"s10\",\"sentences\":[{},{},{},{},{},{},{},{},{},{}]}",
                BaiHocSentence.class);
        // The said count is stored under the exercise's id. 8 of 10 sentences is exactly 80 %,
        // which is not above the pass line, so the status must read as not yet passed.
        Prefs.putInt("s10", 8);
        RowViewSetter row = new RowPartDetailBaiHocSentence(activity, 0);
        BoundRow bound = row.createViewHolder(new FrameLayout(activity));
        // The item is bound with the holder's tag, the same holder whose view is read below.
        row.bindItem(exercise, bound.getTag(), 0);
        assertEquals(activity.getString(R.string.chua_dat_yeu_cau),
                ((TextView) bound.getView().findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void multipleChoiceCountsTheLastPickBeforeTheCheckOnly() {
        // Option B carries the -ok marker after its word, which makes it the right answer.
        QuestionChonDapAn q = new Gson().fromJson("{\"A\":\"bed\",\"B\":\"cat-ok;;/kæt/\"}", QuestionChonDapAn.class);
        q.revealOptionA(true);
        q.revealOptionB(true);
        // A then B were revealed, and the last pick, B, is the one scored, giving 1.
        assertEquals(1, q.correctValue());
        q.submit();
        q.revealOptionA(true);
        // Revealing A after submit changes nothing: the score stays at the pick made before the
        // check.
        assertEquals(1, q.correctValue());
        assertTrue(q.formatOptionB().contains("blue"));
    }

    @Test
    public void matchingCountsOnlyALeftCardDirectlyAboveItsRightCard() {
        QuestionMatching q = new Gson().fromJson("{\"leftChilds\":[{\"q\":\"cat\",\"index\":1},{\"q\":\"bed\",\"index\":2}],"
                + "\"rightChilds\":[{\"q\":\"cái giường\",\"index\":2},{\"q\":\"con mèo\",\"index\":1}]}", QuestionMatching.class);
        QuestionMatchingChild cat = q.leftChildren.get(0), bed = q.leftChildren.get(1);
        QuestionMatchingChild giuong = q.rightChildren.get(0), meo = q.rightChildren.get(1);
        // The list is emptied and refilled by hand, so the test fixes the order of cards on the
        // board instead of the question's own order.
        q.getItems().clear();
        q.items.add(cat);
        // cat, index 1, lies directly above the right card with index 1, so this pair counts.
        q.items.add(meo);
        q.items.add(new Session());
        q.items.add(bed);
        // bed is followed by a Session, not by its right card, so it stays unmatched although its
        // partner comes next.
        q.items.add(new Session());
        q.items.add(giuong);
        q.submit();
        // One of the two pairs is correct: the score is 1 of 2 items, and only the right card of
        // the counted pair is marked matched.
        assertEquals(1, q.correctValue());
        assertEquals(2, q.itemCount());
        assertTrue(meo.matched);
        assertFalse(bed.matched);
    }
}
