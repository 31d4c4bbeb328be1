/*
 * Builds one row of the question list. It inflates row_dialog_question, wraps it in a ViewHolder,
 * and bindItem casts the item and holder for bindQuestion. bindQuestion writes a 1-based label and
 * shows a correct or incorrect marker only for submitted questions.
 */
package com.fendaria.ui.luyenTap.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.question.BaseQuestion;
import com.norvoLio.ui.adapter.LayoutRowSetter;

public class RowDialogQuestion extends LayoutRowSetter {
    public RowDialogQuestion(Context context, int itemType) {
        super(context, itemType);
    }

    @Override
    protected View inflateRow(LayoutInflater currentInflater, ViewGroup parent) {
        return currentInflater.inflate(R.layout.row_dialog_question, parent, false);
    }

    @Override
    protected Object createHolder(View row) {
        return createViewHolder(row);
    }

    protected ViewHolder createViewHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    public void bindItem(Object item, Object holder, int position) {
        // The casts assume the adapter only passes BaseQuestion items and holders made by
        // createHolder.
        bindQuestion((BaseQuestion) item, (ViewHolder) holder, position);
    }

    public void bindQuestion(final BaseQuestion question, final ViewHolder holder, int position) {
        // position is 0-based, so the first row is labelled with the number 1.
        holder.tvName.setText(context.getString(R.string.Quesstion_, position + 1));
        // An unsubmitted question hides the marker with GONE, so the label takes its space.
        if (question.submitted) {
            holder.vState.setVisibility(View.VISIBLE);
            if (question.correct) {
                holder.vState.setBackgroundResource(R.drawable.correct);
            } else {
                holder.vState.setBackgroundResource(R.drawable.incorect);
            }
        } else {
            holder.vState.setVisibility(View.GONE);
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.v_state)
        View vState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
