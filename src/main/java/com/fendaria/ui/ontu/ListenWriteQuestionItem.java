/*
 * Typed-answer question holding the expected text and a hint flag.
 */
package com.fendaria.ui.ontu;

public class ListenWriteQuestionItem extends QuestionItem {
    public boolean showHint;
    public String answerText;
}
