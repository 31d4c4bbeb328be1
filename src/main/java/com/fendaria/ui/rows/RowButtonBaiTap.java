/*
 * Row setter that shows a Session as one button labelled with the session's name. The button is
 * registered with the position helper under the value 1. onItemClick returns early for any
 * location other than 1, so only reports at that value reach the unitIndex check.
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
import com.fendaria.ui.objects.Session;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

public class RowButtonBaiTap extends LayoutRowSetter<Session, RowButtonBaiTap.ViewHolder> {

    public RowButtonBaiTap(Context c, int viewType) {
        super(c, viewType);
    }
    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        // Inflates without attaching, so the adapter that owns the row adds it to the parent.
        return inflater.inflate(R.layout.row_button, parent, false);
    }
    @Override
    protected ViewHolder createHolder(View row) {
        return new ViewHolder(row);
    }
    @Override
    public void bindHolder(ViewHolder holder, ViewPositionHelper positionHelper) {
        // The 1 given here is the location value that onItemClick compares against.
        positionHelper.register(holder.btn, 1);
    }
    @Override
    public void onItemClick(View row, Session rowData, int location) {
        if(location != 1) return;
        if(rowData.unitIndex == 1){
        }else{
        }
    }
    @Override
    public void bindItem(Session rowData, ViewHolder holder, int location) {
        // name is set on every bind, so a reused holder never keeps an earlier session's label.
        holder.btn.setText(rowData.name);
    }

    /**
     * ButterKnife.bind fills btn from the row view passed in, so the holder must be built from a
     * row inflated from row_button.
     */
    static class ViewHolder {
        @BindView(R.id.btn) TextView btn;
        ViewHolder(View v) { ButterKnife.bind(this, v); }
    }
}
