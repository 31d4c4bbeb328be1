/*
 * Base view for one review question: subclasses supply the question and the correctness test, and
 * submitAnswer records the result on the question and reports it to the listener.
 */
package com.fendaria.ui.ontu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class OnTuViewBaseQuestion extends LinearLayout {
    public OnTuViewBaseQuestion(Context context) {
        super(context);
    }

    public OnTuViewBaseQuestion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnAnswerListener {
        void onAnswer(boolean correct, QuestionItem question);
    }

    protected OnAnswerListener listener;


    protected abstract boolean isAnswerCorrect();

    protected abstract QuestionItem getQuestion();

    public boolean submitAnswer() {
        // With no question, nothing is recorded and the listener is not called; otherwise listener
        // must already be set.
        if (getQuestion() == null) return false;
        boolean correct = isAnswerCorrect();
        getQuestion().setAnswered(correct);
        listener.onAnswer(correct, getQuestion());
        return correct;
    }
}
