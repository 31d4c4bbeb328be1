/*
 * Base question state shared by every question type; setAnswered marks it done so later picks skip
 * it.
 */
package com.fendaria.ui.ontu;

import com.fendaria.ui.objects.VocabularyObj;

public abstract class QuestionItem {
    public int type;
    private boolean locked;
    public boolean answered = false;
    public VocabularyObj vocabulary;

    public void setAnswered(boolean answered) {
        this.answered = answered;
        this.locked = true;
    }
}
