/*
 * Binds a QuestionChonDapAn item to a VQuestionChonDapAn row that is built in code for a list
 * adapter base class. inflateRow creates and pads the view, createHolder wraps it, and bindItem
 * hands the question to the view, always with the in-group flag set to true.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.ui.bhDetail.views.VQuestionChonDapAn;
import com.fendaria.ui.luyenTap.question.ReorderListener;
import com.fendaria.ui.objects.question.QuestionChonDapAn;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.payment.R;

public class RowChoiceAnswer extends LayoutRowSetter<QuestionChonDapAn, RowChoiceAnswer.ChoiceAnswerHolder> {
    public RowChoiceAnswer(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater sharedInflater, ViewGroup parent) {
        VQuestionChonDapAn vQuestionChonDapAn=new VQuestionChonDapAn(context);
        int spacing= context.getResources().getDimensionPixelOffset(R.dimen.spacing_tiny);
        // The bottom padding is twice the side padding: a tiny spacing of 4px gives padding of 4,
        // 4, 4 and 8.
        vQuestionChonDapAn.setPadding(spacing, spacing, spacing, spacing*2);
        return vQuestionChonDapAn;
    }

    @Override
    protected ChoiceAnswerHolder createHolder(View view) {
        return new ChoiceAnswerHolder(view);
    }

    @Override
    public void bindItem(QuestionChonDapAn item, ChoiceAnswerHolder holder, int position) {
        VQuestionChonDapAn view=holder.view;
        // The hosting context becomes the listener only when it implements ReorderListener;
        // otherwise the view gets null. The true argument puts the view in group mode.
        if(context instanceof ReorderListener){
            view.setData(item,(ReorderListener)context,true);
        }else {
            view.setData(item, null,true);
        }
    }

    static class ChoiceAnswerHolder {
        VQuestionChonDapAn view;

        ChoiceAnswerHolder(View view) {
            // The cast holds only because inflateRow always returns a VQuestionChonDapAn.
            this.view=(VQuestionChonDapAn) view;
        }
    }
}
