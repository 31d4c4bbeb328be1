/*
 * Turns a vocabulary list into quiz questions and shows them one at a time in a FrameLayout.
 * buildQuestions tries five types per word, with types 1–3 as choice questions and 4–5 as typed
 * answers, and drops any type the word lacks data for. showQuestion then draws a random unanswered
 * question, builds the matching view and hands it the caller's listener. The list itself is the
 * shared state, because questions marked answered are skipped on later draws. slideIn and slideOut
 * animate a panel in or out from the bottom.
 */
package com.fendaria.ui.ontu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.fendaria.ui.objects.VocabularyObj;
import com.alraRix.utils.Logger;
import com.payment.R;

import generalUtils.helpers.AndroidUtils;
import generalUtils.ui.MyApplication;

import java.util.ArrayList;
import java.util.Collections;

public class QuestionFactory {

    /**
     * Output keeps word order, with each word's questions grouped in type order 1 to 5. For
     * example, two words where one lacks a meaning but has audio give 2 + 5 = 7 questions.
     */
    public static ArrayList<QuestionItem> buildQuestions(ArrayList<VocabularyObj> list) {
        ArrayList<QuestionItem> questionItems = new ArrayList<>();

        for (VocabularyObj vocabulary : list) {
            ArrayList<QuestionItem> questions = buildQuestionsFor(vocabulary, list);
            questionItems.addAll(questions);
        }

        return questionItems;
    }

    /**
     * Each word yields at most five questions, because a null from createQuestion means the word
     * lacks what that type needs.
     */
    private static ArrayList<QuestionItem> buildQuestionsFor(VocabularyObj vocabulary, ArrayList<VocabularyObj> fullList) {
        ArrayList<QuestionItem> questions = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(2);
        types.add(3);
        types.add(4);
        types.add(5);

        for (Integer type : types) {
            QuestionItem question = createQuestion(type, vocabulary, fullList);
            if (question != null)
                questions.add(question);
        }

        return questions;
    }

    private static QuestionItem createQuestion(int type, VocabularyObj word, ArrayList<VocabularyObj> fullList) {
        switch (type) {
            case 5:
                return createListenWriteQuestion(word, 5);
            case 4:
                return createListenWriteQuestion(word, 4);
            case 3:
                return createChoiceQuestion(word, fullList, 3);
            case 2:
                return createChoiceQuestion(word, fullList, 2);
            case 1:
                return createChoiceQuestion(word, fullList, 1);
            default:
                // Unreachable from buildQuestionsFor, which only passes 1 to 5.
                Logger.log("Khong dung type: " + type);
        }
        return null;
    }

    /**
     * An empty word yields no question. Type 4 also needs an audio URL, while type 5 does not.
     */
    private static ListenWriteQuestionItem createListenWriteQuestion(VocabularyObj voca, int type) {
        if (TextUtils.isEmpty(voca.word))
            return null;

        if (voca.audioUrl == null && type == 4) // nghe de viet tu can co audio
            return null;

        ListenWriteQuestionItem question = new ListenWriteQuestionItem();
        question.answerText = voca.word;
        question.showHint = true;
        question.type = type;
        question.vocabulary = voca;

        return question;
    }

    /**
     * Choices hold up to four other words plus the target, so a three-word list gives 2 + 1 = 3
     * options and a ten-word list gives 4 + 1 = 5.
     */
    private static ChoiceQuestionItem createChoiceQuestion(VocabularyObj vocabulary, ArrayList<VocabularyObj> fullList, int type) {
        if (TextUtils.isEmpty(vocabulary.word) || TextUtils.isEmpty(vocabulary.meaning))
            return null;

        ChoiceQuestionItem question = new ChoiceQuestionItem();
        question.vocabulary = vocabulary;

        question.choices = new ArrayList<>();
        ArrayList<VocabularyObj> listCopy = new ArrayList<>(fullList);
        // Shuffling the copy before taking the first entries picks random distractors without
        // reordering the caller's list.
        Collections.shuffle(listCopy);
        // Removes the first entry equal to the target by equals, so the target is not also counted
        // as a distractor.
        listCopy.remove(vocabulary);

        if (listCopy.size() > 0)
            question.choices.add(listCopy.get(0));

        if (listCopy.size() > 1)
            question.choices.add(listCopy.get(1));

        if (listCopy.size() > 2)
            question.choices.add(listCopy.get(2));

        if (listCopy.size() > 3)
            question.choices.add(listCopy.get(3));

        // The target is added last, so the second shuffle is what hides the correct option's
        // position.
        question.choices.add(vocabulary);
        Collections.shuffle(question.choices);
        question.type = type;
        return question;
    }

    /**
     * Returns null and leaves the layout untouched when no unanswered question remains. Otherwise
     * it replaces the layout's content with one new view.
     */
    public static OnTuViewBaseQuestion showQuestion(FrameLayout layout, ArrayList<QuestionItem> questions, OnTuViewBaseQuestion.OnAnswerListener listener,
                                                    Context context, boolean focusInputIfPossible) {
        QuestionItem question = pickQuestion(questions);
        if (question == null)
            return null;

        layout.removeAllViews();
        if (question instanceof ListenWriteQuestionItem) {
            VQuestionListenWrite viewQuestion = new VQuestionListenWrite(context);
            viewQuestion.setInitData((ListenWriteQuestionItem) question, listener);
            viewQuestion.focusInput(focusInputIfPossible);
            layout.addView(viewQuestion);
            return viewQuestion;
        }
        if (question instanceof ChoiceQuestionItem) {
            // Choice views have no text field, so the keyboard is toggled rather than focused onto
            // an input.
            if(focusInputIfPossible){
                AndroidUtils.toggleKeyboard(layout.getContext());
            }
            VQuestionChoTuDoanNghia v = new VQuestionChoTuDoanNghia(context);
            v.setInitData((ChoiceQuestionItem) question, listener);
            layout.addView(v);
            return v;
        }
        return null;
    }

    /**
     * Filters to unanswered questions, shuffles, and takes the first, giving each remaining
     * question an equal chance.
     */
    private static QuestionItem pickQuestion(ArrayList<QuestionItem> questions) {
        ArrayList<QuestionItem> randomList = new ArrayList<>();
        for (QuestionItem item : questions) {
            if (item.answered)
                continue;
            randomList.add(item);
        }

        if (randomList.size() == 0)
            return null;

        Collections.shuffle(randomList);

        return randomList.get(0);
    }

    public static void slideIn(final View layout) {
        layout.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.slide_in_bottom);
        layout.startAnimation(animation);
        // Visibility is set right away so the slide-in animation is seen.
        layout.setVisibility(View.VISIBLE);
    }

    public static void slideOut(final View layout) {
        layout.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.slide_out_bottom);
        layout.startAnimation(animation);

        // Hiding waits for the animation's duration; setting GONE at once would cut the slide-out
        // short.
        MyApplication.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setVisibility(View.GONE);
            }

        }, animation.getDuration());
    }
}
