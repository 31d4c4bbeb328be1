package com.fendaria.ui.bhDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.fendaria.home.AppStart;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.bhDetail.views.VQuestionGroupWord;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.objects.question.QuestionGroupWord;
import com.fendaria.ui.views.ViewVocaInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A row view reused for another item shows that item only.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void vocabularyCardShowsTheFieldsOfItsNewWord() {
        ViewVocaInfo card = new ViewVocaInfo(activity);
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

        View pool = view.findViewById(R.id.layoutVocasBegin);
        assertNotNull(AppStart.findText(pool, "sheep"));
        assertNull(AppStart.findText(pool, "cat"));
        assertNull(AppStart.findText(view, "/æ/"));
    }
}
