/*
 * Renders a HeaderItem as a section header row: its text goes into tvName, and the separator view
 * is shown or hidden from the item's highlighted flag. Click and long-click listeners are removed
 * from the row root when the row is inflated.
 */
package com.fendaria.ui.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.HeaderItem;
import com.norvoLio.ui.adapter.LayoutRowSetter;

public class RowMenuCategory extends LayoutRowSetter<HeaderItem, RowMenuCategory.ViewHolder> {
    public RowMenuCategory(Context c, int viewType) {
        super(c, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.row_menu_category, parent, false);
        // Clears any click and long-click listener on the row root and turns long-click off, so
        // the header is not set up as an item that reacts to presses.
        v.setOnClickListener(null);
        v.setOnLongClickListener(null);
        v.setLongClickable(false);
        return v;
    }

    @Override
    protected ViewHolder createHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    public void bindItem(HeaderItem rowData, ViewHolder holder, int location) {
        holder.tvName.setText(rowData.text);
        // Both branches set visibility, so a recycled row never keeps the previous header's
        // separator state; highlighted true hides it and false shows it.
        if(rowData.highlighted){
            holder.vSeparate.setVisibility(View.GONE);
        }else {
            holder.vSeparate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the bound name and separator; the constructor binds them from the row view.
     */
    protected static class ViewHolder {
        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.vSeparate) View vSeparate;
        ViewHolder(View v) { ButterKnife.bind(this, v);}
    }
}
