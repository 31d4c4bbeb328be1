/*
 * Unit tests of the scoring: case and punctuation are dropped, words are compared by position, and
 * the score is the integer percent of the longer side's words that match, rounded down. A single
 * word is compared letter by letter; nothing heard, or nothing expected, scores 0. parseResult
 * keeps the best-scoring candidate and returns null for a canceled result.
 */
package com.valravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import generalUtils.helpers.SpeechUtils;
import generalUtils.helpers.TextSimilarity;

/** The scoring of what is heard against what was expected. */
@RunWith(RobolectricTestRunner.class)
public class TextSimilarityTest {

    @Test
    public void caseAndPunctuationDoNotCount() {
        assertEquals(100, TextSimilarity.similarityPercent("nice to meet you", "Nice to meet you."));
        // Dropping the comma and question mark leaves "well known" on both sides.
        assertEquals(100, TextSimilarity.similarityPercent("well known", "Well, known?"));
    }

    @Test
    public void wordsAreComparedByPosition() {
        // 2 of the longer side's 4 words stand in the same place
        assertEquals(50, TextSimilarity.similarityPercent("i am very fine", "I am fine"));
        // integer percent, rounded down: 2 of 3
        assertEquals(66, TextSimilarity.similarityPercent("see you soon", "See you later"));
        // repeated spaces make no empty words
        assertEquals(100, TextSimilarity.similarityPercent("see  you   later", "see you later"));
    }

    @Test
    public void aSingleWordIsComparedLetterByLetter() {
        // Letter by letter, c and a match, and then t meets r; 2 of the longer word's 4 letters
        // gives 50.
        assertEquals(50, TextSimilarity.similarityPercent("cat", "cart"));
        assertEquals(100, TextSimilarity.similarityPercent("Ship", "ship"));
    }

    @Test
    public void nothingHeardScoresZero() {
        assertEquals(0, TextSimilarity.similarityPercent("", "hello"));
        assertEquals(0, TextSimilarity.similarityPercent(null, "hello"));
        assertEquals(0, TextSimilarity.similarityPercent("hello", ""));
    }

    @Test
    public void recognitionResultKeepsTheBestCandidate() {
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("hello word", "hello world", "yellow world")));
        SpeechUtils.RecognitionResult r = SpeechUtils.parseResult(100, Activity.RESULT_OK, data, "Hello world.");
        // "hello word" and "yellow world" each match 1 of 2 words, 50, and "hello world" matches
        // both, 100, so the middle candidate is kept.
        assertEquals("hello world", r.bestMatch);
        assertEquals(100, r.score);
        assertEquals("Hello world.", r.query);
        assertNull(SpeechUtils.parseResult(100, Activity.RESULT_CANCELED, data, "Hello world."));
        // With 7 in place of 100 as the first argument, the result is null as well.
        assertNull(SpeechUtils.parseResult(7, Activity.RESULT_OK, data, "Hello world."));
    }
}
