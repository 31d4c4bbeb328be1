/*
 * Choice question holding the answer options shown for one word.
 */
package com.fendaria.ui.ontu;

import com.fendaria.ui.objects.VocabularyObj;

import java.util.ArrayList;

public class ChoiceQuestionItem extends QuestionItem {

    public ArrayList<VocabularyObj> choices;
}
