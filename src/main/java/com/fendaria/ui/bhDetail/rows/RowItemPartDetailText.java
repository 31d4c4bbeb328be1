/*
 * Shows the resolved content of an ItemOfPartDetail as styled text in a TextView row. The holder
 * caches only the TextView, and bindItem replaces its whole text on every bind.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.norvoLio.ui.adapter.LayoutRowSetter;

public class RowItemPartDetailText extends LayoutRowSetter<ItemOfPartDetail, RowItemPartDetailText.ViewHolder> {
    public RowItemPartDetailText(Context context, int viewType) {
        super(context, viewType);
    }
    static class ViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.row_part_detail_text, viewGroup, false);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(ItemOfPartDetail item, ViewHolder holder, int position) {
        // Html.fromHtml turns basic tags such as <b> or <br> into spans and drops tags it does not
        // know, keeping their inner text, so markup never shows as raw text.
        holder.tvContent.setText(Html.fromHtml(item.getResolvedContent()));
    }
}
