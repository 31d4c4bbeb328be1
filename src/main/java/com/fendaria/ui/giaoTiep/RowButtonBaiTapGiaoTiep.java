/*
 * Supplies the button row of a Session list. It inflates a layout holding one button and registers
 * that button with the list's position helper under the value 1. When a click reports position 1,
 * it posts IndexedItem(40, null) on the default EventBus. The row shows no item data, so bindItem
 * leaves the holder as it is.
 */
package com.fendaria.ui.giaoTiep;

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

import de.greenrobot.event.EventBus;

import generalUtils.model.IndexedItem;

public class RowButtonBaiTapGiaoTiep extends LayoutRowSetter<Session, RowButtonBaiTapGiaoTiep.ViewHolder> {
    public RowButtonBaiTapGiaoTiep(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_button_bai_tap_giao_tiep, parent, false);
    }

    protected ViewHolder createHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    public void bindHolder(ViewHolder viewHolder, ViewPositionHelper positionHelper) {
        // The 1 given here is the value that onItemClick tests for.
        positionHelper.register(viewHolder.btn, 1);
    }

    @Override
    public void bindItem(Session item, ViewHolder holder, int positionInSection) {

    }

    @Override
    public void onItemClick(View view, Session item, int positionInSection) {
        if (positionInSection == 1) {
            // The event carries no item; this row does nothing else with the click.
            EventBus.getDefault().post(new IndexedItem(40, null));
        }
    }

    /**
     * Holds the single bound button; its generated ViewBinding fills btn.
     */
    static class ViewHolder {
        @BindView(R.id.btn)
        TextView btn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
