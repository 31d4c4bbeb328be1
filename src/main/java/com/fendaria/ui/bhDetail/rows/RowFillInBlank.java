/*
 * Shows a QuestionInputAnswer in a VQuestionDienTuVaoChoTrong row that is built in code rather
 * than inflated from XML, so the shared inflater and parent go unused. bindItem passes the item
 * straight to the view and supplies no listener.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.ui.bhDetail.views.VQuestionDienTuVaoChoTrong;
import com.fendaria.ui.objects.question.QuestionInputAnswer;
import com.norvoLio.ui.adapter.LayoutRowSetter;

public class RowFillInBlank extends LayoutRowSetter<QuestionInputAnswer, RowFillInBlank.FillInBlankHolder> {
    public RowFillInBlank(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater sharedInflater, ViewGroup parent) {
        return new VQuestionDienTuVaoChoTrong(context);
    }

    @Override
    protected FillInBlankHolder createHolder(View view) {
        return new FillInBlankHolder(view);
    }

    @Override
    public void bindItem(QuestionInputAnswer item, FillInBlankHolder holder, int position) {
        holder.view.setData(item);
    }

    static class FillInBlankHolder {
        VQuestionDienTuVaoChoTrong view;

        FillInBlankHolder(View view) {
            // The cast relies on inflateRow returning a VQuestionDienTuVaoChoTrong; any other view
            // would throw ClassCastException here.
            this.view=(VQuestionDienTuVaoChoTrong)view;
        }
    }
}
