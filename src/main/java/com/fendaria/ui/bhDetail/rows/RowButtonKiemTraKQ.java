/*
 * Draws a row with a check button and an answer area for an ItemOfPartDetail, and turns clicks on
 * that button into an event posted on the default EventBus. The ViewHolder caches the three views.
 * bindHolder registers the button with the ViewPositionHelper under id 1, and onItemClick reacts
 * only to that id. bindItem writes the row position into the element before deciding whether the
 * answer area shows, so the posted element carries the position of the row it was last bound to.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;
import generalUtils.model.IndexedItem;

import de.greenrobot.event.EventBus;

public class RowButtonKiemTraKQ extends LayoutRowSetter<ItemOfPartDetail, RowButtonKiemTraKQ.ViewHolder> {
    public RowButtonKiemTraKQ(Context context, int viewType) {
        super(context, viewType);
    }
    static class ViewHolder {
        @BindView(R.id.btn)
        TextView btn;
        @BindView(R.id.tvNoAnserStatus)
        TextView tvNoAnserStatus;
        @BindView(R.id.layoutAnswer)
        View layoutAnswer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.row_btn_kiem_tra_kq, viewGroup, false);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(ViewHolder holder, ViewPositionHelper positionHelper) {
        // clicks on the button reach onItemClick with event id 1
        positionHelper.register(holder.btn, 1);
    }

    @Override
    public void onItemClick(View view, ItemOfPartDetail element, int eventId) {
        if (eventId == 1) {
            // Only event id 1, the id registered in bindHolder, does anything here. The element
            // is wrapped in an IndexedItem tagged 41, and any other id is ignored.
            EventBus.getDefault().post(new IndexedItem(41, element));
        }
    }

    @Override
    public void bindItem(ItemOfPartDetail element, ViewHolder holder, int position) {
        // The element itself records its position, so a receiver of the posted IndexedItem can
        // read which row it came from.
        element.position = position;
        // When checked is false, only the area is hidden; tvNoAnserStatus keeps the text from the
        // holder's last checked item, which stays out of sight while the area is GONE.
        if (element.checked){
            holder.layoutAnswer.setVisibility(View.VISIBLE);
            holder.tvNoAnserStatus.setText(element.instruction);
        }else{
            holder.layoutAnswer.setVisibility(View.GONE);
        }
    }
}
