/*
 * Supplies one vocabulary row type for a list adapter base class. inflateRow builds the row view,
 * and createHolder wraps it in a ViewHolder that binds the ViewVocaInfo and applies its small
 * style. bindItem then pushes each VocabularyObj, plus the two flags given at construction, into
 * that view.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.views.ViewVocaInfo;
import com.norvoLio.ui.adapter.LayoutRowSetter;

public class RowVoca extends LayoutRowSetter<VocabularyObj, RowVoca.ViewHolder> {

    public RowVoca(Context context, int viewType, boolean showTranslate, boolean hideLuyenNoi) {
        super(context, viewType);
        this.showTranslate = showTranslate;
        this.hideLuyenNoi = hideLuyenNoi;
    }

    /**
     * Public and read on every bindItem call, so a change only reaches rows bound after it.
     */
    public boolean showTranslate;
    public boolean hideLuyenNoi;

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_voca, parent, false);
    }

    @Override
    protected ViewHolder createHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    public void bindItem(VocabularyObj voca, ViewHolder holder, int position) {
        holder.viewVocaInfo.setData(voca);
        holder.viewVocaInfo.setShowTranslate(showTranslate);
        holder.viewVocaInfo.setHideLuyenNoi(hideLuyenNoi);
    }

    public static class ViewHolder {

        @BindView(R.id.viewVocaInfo)
        public ViewVocaInfo viewVocaInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Has to follow bind, because viewVocaInfo is null until ButterKnife fills it.
            viewVocaInfo.setSmallStyle();
        }
    }
}
