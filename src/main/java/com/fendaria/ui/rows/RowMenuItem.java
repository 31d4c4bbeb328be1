/*
 * Renders a ListRow as a menu entry with a title and an icon. The text colour depends on the
 * enabled flag. The icon comes from one of two sources: a remote PNG named by the subtitle, in
 * which case the imvAdchoice marker is shown, or a local drawable resource, tinted only when the
 * row is enabled.
 */
package com.fendaria.ui.rows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.ListRow;
import com.norvoLio.ui.adapter.LayoutRowSetter;

import generalUtils.ui.MyApplication;

public class RowMenuItem extends LayoutRowSetter<ListRow, RowMenuItem.ViewHolder> {
    public RowMenuItem(Context c, int viewType) {
        super(c, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_menu_item, parent, false);
    }

    @Override
    protected ViewHolder createHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    public void bindItem(ListRow rowData, ViewHolder holder, int location) {
        int colorSet;
        // Enabled rows use the blue_header colour from the com.payment resources for text and
        // tint; disabled rows use black text.
        if(rowData.enabled){
            colorSet = context.getResources().getColor(com.payment.R.color.blue_header);
        }else{
            colorSet = Color.BLACK;
        }
        holder.tvName.setText(rowData.title);
        holder.tvName.setTextColor(colorSet);
        // A non-null subtitle selects the remote icon; for example, subtitle "abc" becomes the
        // base URL plus "/icon/abc.png".
        if(rowData.subtitle != null){
            String fileName = rowData.subtitle + ".png";
            // The base comes from the system property media.server, or the default given here when
            // that property is unset.
            String iconUrl = System.getProperty("media.server", "http://appassets.example") + "/icon/" + fileName;
            MyApplication.getImageLoader().displayImage(iconUrl, holder.imvIcon);
            // The marker view is shown only on rows whose icon comes from the server, and both
            // branches set it so recycled rows stay correct.
            holder.imvAdchoice.setVisibility(View.VISIBLE);
        }else {
            holder.imvAdchoice.setVisibility(View.GONE);
            // Without a subtitle, iconRes must hold a valid drawable resource id.
            // Mutated, so the tint stays on this row's icon and not on others sharing the resource.
            Drawable drawable = context.getResources().getDrawable(rowData.iconRes).mutate();
            // SRC_ATOP paints colorSet over the icon's opaque pixels only, so its shape is kept;
            // disabled rows have the filter removed and show the drawable's own colours.
            if(rowData.enabled) {
                drawable.setColorFilter(colorSet, PorterDuff.Mode.SRC_ATOP);
            }else{
                drawable.setColorFilter(null);
            }
            holder.imvIcon.setImageDrawable(drawable);
        }
    }
    /**
     * Holds the three views bound from the row; the constructor binds them from the row view.
     */
    protected static class ViewHolder {
        @BindView(R.id.imvIcon) ImageView imvIcon;
        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.imvAdchoice) View imvAdchoice;

        ViewHolder(View v) { ButterKnife.bind(this, v);}
    }
}
