/*
 * Shows one practice part as a list row with its title, description, optional icon, question
 * total, current score, pass or fail status and a start button. The base row class hands untyped
 * objects to the overrides. They cast them to PartDetail and ViewHolder and forward them to
 * bindRow, setClickListeners and handleClick. setClickListeners tags btnStart with action 1, and
 * handleClick opens ActivityLuyenTap for that tag only.
 */
package com.fendaria.ui.bhDetail.rows;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.ActivityLuyenTap;
import com.fendaria.ui.objects.PartDetail;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

import generalUtils.ui.MyApplication;

public class RowPartDetailBaiTap extends LayoutRowSetter {

    /**
     * actionId is the tag registered in setClickListeners, not an adapter index.
     */
    @Override
    public void onItemClick(View view, Object item, int actionId) {
        // The cast assumes every item routed to this row is a PartDetail; any other type throws
        // ClassCastException here.
        handleClick(view,(PartDetail)item,actionId);
    }

    @Override
    public void bindHolder(Object holder, ViewPositionHelper positionHelper) {
        setClickListeners((ViewHolder) holder, positionHelper);
    }

    @Override
    public void bindItem(Object data, Object holder, int position) {
        bindRow((PartDetail)data, (ViewHolder)holder, position);
    }

    @Override
    protected Object createHolder(View v) {
        return createViewHolder(v);
    }

    public RowPartDetailBaiTap(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.row_part_detail_baitap, container, false);
    }

    protected RowPartDetailBaiTap.ViewHolder createViewHolder(View convertView) {
        return new RowPartDetailBaiTap.ViewHolder(convertView);
    }

    public void bindRow(PartDetail data, ViewHolder holder, int position) {

        // Only a null title hides the view; an empty string keeps it visible with no text. Both
        // branches set visibility, so a recycled row never keeps its earlier state.
        if(data.title==null){
            holder.tvTitleChild.setVisibility(View.GONE);
        }else {
            holder.tvTitleChild.setVisibility(View.VISIBLE);
            holder.tvTitleChild.setText(data.title);
        }

        // A null or empty description falls back to the generic practice string resource.
        if(!TextUtils.isEmpty(data.description)){
            holder.tvContent.setText(data.description);
        }else {
            holder.tvContent.setText(R.string.bai_luyen_tap);
        }


        // The icon is loaded through the shared image loader only when a URL is present. Otherwise
        // it is hidden, so a reused row shows no earlier image.
        if(TextUtils.isEmpty(data.getSummaryImageUrl())){
            holder.imvIcon.setVisibility(View.GONE);
        }else {
            holder.imvIcon.setVisibility(View.VISIBLE);
            MyApplication.getImageLoader().displayImage(data.getSummaryImageUrl(),holder.imvIcon);
        }

        int tongCau = data.getQuestionCount();
        int diemHienTai = data.getProgress();

        holder.tvTongCau.setText(context.getString(R.string.tong_so_cau_hoi_,tongCau));
        holder.tvDiemHienTai.setText(context.getString(R.string.diem_hien_tai_,diemHienTai));

        // Passed when the score is above 80% of the question count
        float percent = (float)diemHienTai/tongCau;
        // Float division: 9 of 10 gives 0.9 and passes, while 8 of 10 gives exactly 0.8 and does
        // not. With zero questions, a positive score gives Infinity and counts as passed, and 0/0
        // gives NaN, which fails because any comparison with NaN is false.
        if(percent>0.8f){
            holder.tvNeedMoreForPass.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(Color.BLUE);
            holder.tvStatus.setText(R.string.daqua);
        }else {
            holder.tvStatus.setText(R.string.chua_dat_yeu_cau);
            holder.tvStatus.setTextColor(Color.RED);
            holder.tvNeedMoreForPass.setVisibility(View.VISIBLE);
        }
    }

    static class ViewHolder {
        @BindView(R.id.tvTitleChild)
        TextView tvTitleChild;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.imvIcon)
        ImageView imvIcon;
        @BindView(R.id.tvTongCau)
        TextView tvTongCau;
        @BindView(R.id.tvDiemHienTai)
        TextView tvDiemHienTai;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        @BindView(R.id.tvNeedMoreForPass)
        TextView tvNeedMoreForPass;
        @BindView(R.id.btnStart)
        Button btnStart;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Tag 1 is the only action this row registers, and it is the only one handleClick acts on.
     */
    public void setClickListeners(RowPartDetailBaiTap.ViewHolder holder, ViewPositionHelper vp) {
        vp.register(holder.btnStart, 1);
    }

    public void handleClick(View view, PartDetail data, int actionId) {
        if (actionId == 1) {
            // The row's context is cast to Activity, so this row must be built with an Activity
            // context.
            ActivityLuyenTap.start((Activity)context, data);
        }
    }


}
