/*
 * Builds each row view directly on a plain Robolectric Activity, binds it to one item and then to
 * another, and checks that the second binding leaves no trace of the first. Items are made from
 * JSON through Gson, so only the fields listed in each string are set. The speaking row is driven
 * through its RowSentenceLuyenNoi setter, which creates one holder and binds it at different
 * positions as a list would.
 */
package com.fendaria.ui.bhDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;

import com.fendaria.home.AppStart;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.bhDetail.luyenNoi.RowSentenceLuyenNoi;
import com.fendaria.ui.bhDetail.views.VQuestionGroupWord;
import com.fendaria.ui.objects.VocaSample;
import com.fendaria.ui.objects.Sentence;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.objects.question.QuestionGroupWord;
import com.fendaria.ui.views.ViewVocaInfo;
import com.fendaria.ui.views.ViewVocaSample;
import com.google.gson.Gson;
import com.norvoLio.ui.adapter.base.BoundRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A row view reused for another item shows that item only.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {
    /**
     * JUnit creates a new test instance for every method, so each test gets its own Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void vocabularyCardShowsTheFieldsOfItsNewWord() {
        ViewVocaInfo card = new ViewVocaInfo(activity);
        // The first word sets only voca; the second sets every field whose view the card is
        // checked for.
        card.setData(new Gson().fromJson("{\"voca\":\"see\"}", VocabularyObj.class));
        card.setData(new Gson().fromJson("{\"voca\":\"sheep\",\"type\":\"n\",\"transcript\":\"/ʃiːp/\","
                + "\"meaning\":\"con cừu\"}", VocabularyObj.class));

        assertEquals(View.VISIBLE, card.findViewById(R.id.tvType).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tvTranscript).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tvMean).getVisibility());
    }

    @Test
    public void groupWordRowShowsTheWordsOfItsNewQuestion() {
        VQuestionGroupWord view = new VQuestionGroupWord(activity);
        view.setData(new Gson().fromJson("{\"groups\":[\"/æ/\",\"/e/\"],\"listVocas\":[[\"cat\"],[\"bed\"]]}",
                QuestionGroupWord.class), null);
        view.setData(new Gson().fromJson("{\"groups\":[\"/iː/\",\"/ɪ/\"],\"listVocas\":[[\"sheep\"],[\"ship\"]]}",
                QuestionGroupWord.class), null);

        // The pool must hold only the second question's words, and the first question's group
        // label must be gone from the whole view.
        View pool = view.findViewById(R.id.layoutVocasBegin);
        assertNotNull(AppStart.findText(pool, "sheep"));
        assertNull(AppStart.findText(pool, "cat"));
        assertNull(AppStart.findText(view, "/æ/"));
    }

    /** Issue 25: a new row view given a checked grouping question shows its stored score, not 0. */
    @Test
    public void groupWordRowShowsTheStoredScoreOfACheckedQuestion() {
        QuestionGroupWord checked = new Gson().fromJson("{\"groups\":[\"/æ/\",\"/e/\"],\"listVocas\":[[\"cat\",\"man\"],[\"bed\"]]}",
                QuestionGroupWord.class);
        // submit is called on the question before any view exists, so the status text has to come
        // from the question's own state.
        checked.submit();
        checked.groupCount = 2;
        VQuestionGroupWord view = new VQuestionGroupWord(activity);
        view.setData(checked, null);

        assertEquals(2, checked.correctValue());
        // The status text is read straight after setData, with no click on the view.
        assertEquals("2/3", ((TextView) view.findViewById(R.id.tvNoAnserStatus)).getText().toString());
    }

    /** Issue 25: an example bound with its translation off shows its own translation once turned on. */
    @Test
    public void exampleShowsItsOwnTranslationWhenTurnedOn() {
        ViewVocaSample example = new ViewVocaSample(activity);
        // The first sample is bound with its last flag true and the second with it false. Turning
        // translation on must then show the second sample's text, wrapped in parentheses.
        example.bindSample(new Gson().fromJson("{\"sentence\":\"I see.\",\"translate\":\"Tôi hiểu.\"}", VocaSample.class), true, true);
        example.bindSample(new Gson().fromJson("{\"sentence\":\"A sheep.\",\"translate\":\"Một con cừu.\"}", VocaSample.class), true, false);
        example.setShowTranslate(true);

        TextView translation = example.findViewById(R.id.tvTranslate);
        assertEquals(View.VISIBLE, translation.getVisibility());
        assertEquals("(Một con cừu.)", translation.getText().toString());
    }

    /** Speaking practice: the highlighted sentence's row reused for a spacer, then for a sentence again. */
    @Test
    public void speakingRowShowsNoSkipOnASpacerAndTheTranslationAfterIt() {
        RowSentenceLuyenNoi setter = new RowSentenceLuyenNoi(activity, 2);
        // createViewHolder gets a FrameLayout as its parent, and the same holder's tag is reused
        // for every bindItem call below, as a recycled row would be.
        BoundRow<?> row = setter.createViewHolder(new FrameLayout(activity));
        Sentence said = new Gson().fromJson("{\"s\":\"See you later.\"}", Sentence.class);
        said.highlighted = true;
        setter.bindItem(said, row.getTag(), 1);
        // An empty Sentence at position 2 stands for the spacer: no skip button and an invisible
        // mic.
        setter.bindItem(new Sentence(), row.getTag(), 2);
        assertEquals(View.GONE, row.getView().findViewById(R.id.btnSkip).getVisibility());
        assertEquals(View.INVISIBLE, row.getView().findViewById(R.id.imvMic).getVisibility());

        // Binding the highlighted sentence again must bring its translation back.
        setter.bindItem(said, row.getTag(), 1);
        assertEquals(View.VISIBLE, row.getView().findViewById(R.id.tvTranslate).getVisibility());
    }
}
