/*
 * Binds QuestionGroupWord items to VQuestionGroupWord rows that are created in code. bindItem
 * forwards the item to the view. When the hosting context implements ReorderListener, that context
 * is passed as the listener; otherwise the listener is null.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.ui.bhDetail.views.VQuestionGroupWord;
import com.fendaria.ui.luyenTap.question.ReorderListener;
import com.fendaria.ui.objects.question.QuestionGroupWord;
import com.norvoLio.ui.adapter.LayoutRowSetter;

public class RowGroupWord extends LayoutRowSetter<QuestionGroupWord, RowGroupWord.GroupWordHolder> {
    public RowGroupWord(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater sharedInflater, ViewGroup parent) {
        return new VQuestionGroupWord(context);
    }

    @Override
    protected GroupWordHolder createHolder(View view) {
        return new GroupWordHolder(view);
    }

    @Override
    public void bindItem(QuestionGroupWord item, GroupWordHolder holder, int position) {
        VQuestionGroupWord view=holder.view;
        // The instanceof check lets hosts without ReorderListener bind with a null listener
        // instead of failing the cast.
        if(context instanceof ReorderListener){
            view.setData(item,(ReorderListener)context);
        }else {
            view.setData(item, null);
        }
    }

    static class GroupWordHolder {
       VQuestionGroupWord view;

        GroupWordHolder(View view) {
            // The cast is valid only because inflateRow returns a VQuestionGroupWord.
            this.view=(VQuestionGroupWord)view;
        }
    }
}
