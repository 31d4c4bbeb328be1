/*
 * Picks the question view for a question by its questionType string and fills it.
 */
package com.fendaria.ui.luyenTap;

import android.content.Context;

import com.fendaria.ui.luyenTap.question.BaseQuestionView;
import com.fendaria.ui.luyenTap.question.ReorderListener;
import com.fendaria.ui.luyenTap.question.VQuestionListentAndType;
import com.fendaria.ui.luyenTap.question.VQuestionSentenceReorder;
import com.fendaria.ui.objects.question.BaseQuestion;
import com.fendaria.ui.objects.question.QuestionSentenceReorder;
import com.alraRix.utils.Logger;

public class QuestionViewFactory {
    public static BaseQuestionView create(Context context, ReorderListener listener, BaseQuestion question) {
        // Each known type builds its view and hands it the question and listener. Both cases cast
        // the question to QuestionSentenceReorder, which throws ClassCastException for any other
        // class. A null questionType throws when switched on.
        switch (question.questionType) {
            case "xepchu": {
                VQuestionSentenceReorder questionView = new VQuestionSentenceReorder(context);
                questionView.setData((QuestionSentenceReorder) question, listener);
                return questionView;
            }
            case "listenandtype": {
                VQuestionListentAndType questionView = new VQuestionListentAndType(context);
                questionView.setData((QuestionSentenceReorder) question, listener);
                return questionView;
            }
        }
        // Any other type is logged and the caller gets null.
        Logger.log("No question");
        return null;
    }
}
