/*
 * Binds QuestionInputAnswer items to VQuestionInputAnswer rows that are built in code. Unlike the
 * choice, group and matching rows, it passes no listener; bindItem only calls setData on the
 * reused view.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.ui.bhDetail.views.VQuestionInputAnswer;
import com.fendaria.ui.objects.question.QuestionInputAnswer;
import com.norvoLio.ui.adapter.LayoutRowSetter;

public class RowInputAnswer extends LayoutRowSetter<QuestionInputAnswer, RowInputAnswer.InputAnswerHolder> {

    public RowInputAnswer(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater sharedInflater, ViewGroup parent) {
        return new VQuestionInputAnswer(context);
    }

    @Override
    protected InputAnswerHolder createHolder(View view) {
        return new InputAnswerHolder(view);
    }

    @Override
    public void bindItem(QuestionInputAnswer item, InputAnswerHolder holder, int position) {
        holder.view.setData(item);
    }

    static class InputAnswerHolder {
        VQuestionInputAnswer view;

        InputAnswerHolder(View view) {
            // The cast matches the view created in inflateRow; any other row view would throw
            // here.
            this.view=(VQuestionInputAnswer)view;
        }
    }
}
