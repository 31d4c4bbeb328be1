package com.fendaria.ui.bhDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.question.QuestionChonDapAn;
import com.fendaria.ui.objects.question.QuestionInputAnswer;
import com.fendaria.ui.objects.question.QuestionMatching;
import com.fendaria.ui.objects.question.QuestionMatching.QuestionMatchingChild;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        assertEquals(1, q.correctValue());

        q.answer = "men/people";
        q.userInput = "women";
        q.submit();
        assertEquals(0, q.correctValue());

        q.userInput = null;
        q.submit();
        assertTrue(q.submitted);
        assertEquals(0, q.correctValue());
        assertEquals(1, q.itemCount());
    }

    @Test
    public void multipleChoiceCountsTheLastPickBeforeTheCheckOnly() {
        QuestionChonDapAn q = new Gson().fromJson("{\"A\":\"bed\",\"B\":\"cat-ok;;/kæt/\"}", QuestionChonDapAn.class);
        q.revealOptionA(true);
        q.revealOptionB(true);
        assertEquals(1, q.correctValue());
        q.submit();
        q.revealOptionA(true);
        assertEquals(1, q.correctValue());
        assertTrue(q.formatOptionB().contains("blue"));
    }

    @Test
    public void matchingCountsOnlyALeftCardDirectlyAboveItsRightCard() {
        QuestionMatching q = new Gson().fromJson("{\"leftChilds\":[{\"q\":\"cat\",\"index\":1},{\"q\":\"bed\",\"index\":2}],"
                + "\"rightChilds\":[{\"q\":\"cái giường\",\"index\":2},{\"q\":\"con mèo\",\"index\":1}]}", QuestionMatching.class);
        QuestionMatchingChild cat = q.leftChildren.get(0), bed = q.leftChildren.get(1);
        QuestionMatchingChild giuong = q.rightChildren.get(0), meo = q.rightChildren.get(1);
        q.getItems().clear();
        q.items.add(cat);
        q.items.add(meo);
        q.items.add(new Session());
        q.items.add(bed);
        q.items.add(new Session());
        q.items.add(giuong);
        q.submit();
        assertEquals(1, q.correctValue());
        assertEquals(2, q.itemCount());
        assertTrue(meo.matched);
        assertFalse(bed.matched);
    }
}
