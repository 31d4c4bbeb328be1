/*
 * Binds QuestionMatching items to VQuestionMatching rows that are created in code. createHolder
 * wraps the view. bindItem gives it the item, plus the hosting context as a ReorderListener when
 * the context implements that interface, or null otherwise.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.ui.bhDetail.views.qMatching.VQuestionMatching;
import com.fendaria.ui.luyenTap.question.ReorderListener;
import com.fendaria.ui.objects.question.QuestionMatching;
import com.norvoLio.ui.adapter.LayoutRowSetter;

public class RowMatching extends LayoutRowSetter<QuestionMatching, RowMatching.MatchingHolder> {
    public RowMatching(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater sharedInflater, ViewGroup parent) {
        return new VQuestionMatching(context);
    }

    @Override
    protected MatchingHolder createHolder(View view) {
        return new MatchingHolder(view);
    }

    @Override
    public void bindItem(QuestionMatching item, MatchingHolder holder, int position) {
        VQuestionMatching view=holder.view;
        // Checking the type first avoids a ClassCastException for hosts that do not implement
        // ReorderListener.
        if(context instanceof ReorderListener){
            view.setData(item,(ReorderListener)context);
        }else {
            view.setData(item, null);
        }
    }

    static class MatchingHolder {
        VQuestionMatching view;

        MatchingHolder(View view) {
            // The cast is valid only because inflateRow returns a VQuestionMatching.
            this.view=(VQuestionMatching)view;
        }
    }
}
