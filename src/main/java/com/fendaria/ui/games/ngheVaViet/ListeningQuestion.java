/*
 * Builds the questions for the listen-and-type game from one vocabulary entry. It makes at most
 * one word question, whose prompt is all blanks, and at most one sentence question, whose prompt
 * is a sample sentence with the word replaced by "...". Each question holds the prompt, the
 * expected answer lowercased, and the audio to play. createQuestions calls createBlankQuestion on
 * shuffled samples until one sentence contains the word in a form it can blank.
 */
package com.fendaria.ui.games.ngheVaViet;

import android.text.TextUtils;

import com.fendaria.ui.objects.VocaSample;
import com.fendaria.ui.objects.VocabularyObj;

import generalUtils.helpers.TextSimilarity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public class ListeningQuestion {
    public String sentence;
    public String answer;
    public String audioPath;

    public ListeningQuestion(String sentence, String answer, String audioPath) {
        this.sentence = sentence;
        // Lowercased once here, so the answer check compares against lowercase whatever case the
        // entry used.
        this.answer = answer.toLowerCase();
        this.audioPath = audioPath;
    }

    public static ArrayList<ListeningQuestion> createQuestions(VocabularyObj vocabularyObj) {
        ArrayList<ListeningQuestion> questions = new ArrayList<>();

        // The word question needs both the word and its audio; without either, only a sentence
        // question can result.
        if (!TextUtils.isEmpty(vocabularyObj.word) && !TextUtils.isEmpty(vocabularyObj.audioUrl)) {
            questions.add(new ListeningQuestion(
                    TextSimilarity.underscores(vocabularyObj.word.length()),
                    vocabularyObj.word,
                    vocabularyObj.audioUrl));
        }

        // With no samples, or no word to blank in them, only the word question, or an empty list,
        // is returned.
        if (vocabularyObj.samples == null || vocabularyObj.samples.size() <= 0 || TextUtils.isEmpty(vocabularyObj.word))
            return questions;


        // Shuffled on a copy, so vocabularyObj.samples keeps its order while a different sample
        // may be picked each round.
        ArrayList<VocaSample> samples = new ArrayList<>(vocabularyObj.samples);
        Collections.shuffle(samples);

        for (VocaSample sample : samples) {
            if (!TextUtils.isEmpty(sample.sentence) && !TextUtils.isEmpty(sample.audioUrl)) {
                ListeningQuestion question = createBlankQuestion(sample.sentence, vocabularyObj.word, sample.audioUrl);
                if (question != null) {
                    questions.add(question);
                    // The first sample that yields a blank ends the loop, capping sentence
                    // questions at one per word.
                    break;
                }
            }
        }

        return questions;
    }

    // Replaces the first whole-word occurrence of the word in the sentence with "...", the word
    // taken literally
    private static ListeningQuestion createBlankQuestion(String sentence, String word, String audioUrl) {
        // Three spellings are tried in turn (as given, lowercase, first letter capitalized), each
        // with the word in the middle, at the end, then at the start; the first match wins.
        String searchText = " " + word + " ";
        int start = sentence.indexOf(searchText);
        if (start != -1) {
            return new ListeningQuestion(sentence.replaceFirst(Pattern.quote(searchText), " ... "), word, audioUrl);
        }

        searchText = " " + word;
        if (sentence.endsWith(searchText)) {
            return new ListeningQuestion((sentence + " ").replaceFirst(Pattern.quote(searchText + " "), " ..."), word, audioUrl);
        }

        searchText = word + " ";
        if (sentence.startsWith(searchText)) {
            // E.g. "apple is red" with word "apple" becomes "... is red".
            return new ListeningQuestion(sentence.replaceFirst(Pattern.quote(searchText), "... "), word, audioUrl);
        }

        //lowercase
        searchText = " " + word.toLowerCase() + " ";
        start = sentence.indexOf(searchText);
        if (start != -1) {
            return new ListeningQuestion(sentence.replaceFirst(Pattern.quote(searchText), " ... "), word, audioUrl);
        }

        searchText = " " + word.toLowerCase();
        if (sentence.endsWith(searchText)) {
            return new ListeningQuestion((sentence + " ").replaceFirst(Pattern.quote(searchText + " "), " ..."), word, audioUrl);
        }

        searchText = word.toLowerCase() + " ";
        if (sentence.startsWith(searchText)) {
            return new ListeningQuestion(sentence.replaceFirst(Pattern.quote(searchText), "... "), word, audioUrl);
        }

        //capitalize
        String wordCap = word.substring(0, 1).toUpperCase() + word.substring(1, word.length());
        searchText = " " + wordCap + " ";
        start = sentence.indexOf(searchText);
        if (start != -1) {
            return new ListeningQuestion(sentence.replaceFirst(Pattern.quote(searchText), " ... "), word, audioUrl);
        }

        searchText = " " + wordCap;
        if (sentence.endsWith(searchText)) {
            return new ListeningQuestion((sentence + " ").replaceFirst(Pattern.quote(searchText + " "), " ..."), word, audioUrl);
        }

        searchText = wordCap + " ";
        if (sentence.startsWith(searchText)) {
            return new ListeningQuestion(sentence.replaceFirst(Pattern.quote(searchText), "... "), word, audioUrl);
        }

        return null;
    }
}
