/*
 * Shows a practice exercise row for a BaiHocSentence: title, description, question total, current
 * score and a pass or fail status, with a start button. The score ratio is the stored count
 * divided by the number of sentences without audio, and the status switches when it goes above
 * 0.8. A click on the start button is registered under id 1 in bindHolder and opens
 * PracticeSpeakingFragment for that sentence set. The context is cast to Activity there, so this
 * row needs an Activity context.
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
import com.fendaria.ui.bhDetail.luyenNoi.PracticeSpeakingFragment;
import com.fendaria.ui.objects.BaiHocSentence;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

public class RowPartDetailBaiHocSentence extends LayoutRowSetter<BaiHocSentence, RowPartDetailBaiHocSentence.ViewHolder> {

    public RowPartDetailBaiHocSentence(Context context, int viewType) {
        super(context, viewType);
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

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.row_part_detail_baitap, viewGroup, false);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder(view);
        // The icon is hidden once when the holder is created, and bindItem never shows it again.
        holder.imvIcon.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void bindItem(BaiHocSentence partDetail, ViewHolder holder, int position) {
        // Only null hides the title; an empty string still leaves the view shown, with blank text.
        if (partDetail.title == null) {
            holder.tvTitleChild.setVisibility(View.GONE);
        } else {
            holder.tvTitleChild.setVisibility(View.VISIBLE);
            holder.tvTitleChild.setText(partDetail.title);
        }
        // TextUtils.isEmpty treats null and "" alike, and both fall back to the bai_luyen_tap
        // string.
        if (!TextUtils.isEmpty(partDetail.description)) {
            holder.tvContent.setText(partDetail.description);
        }else{
            holder.tvContent.setText(R.string.bai_luyen_tap);
        }
        int tongCauHoi = partDetail.countSentencesWithoutAudio();
        int diemHienTai = partDetail.getStoredCount();
        String tongCau = context.getString(R.string.tong_so_cau_hoi_, tongCauHoi);
        String diemHienTaiStr = context.getString(R.string.diem_hien_tai_, diemHienTai);
        // The float cast avoids integer division, which would give only 0 or 1. Example: 9 of 10
        // gives 0.9 and passes, while 8 of 10 gives exactly 0.8 and fails because the test is
        // strict. With zero questions there is no exception: a positive score gives Infinity and
        // passes, and a score of 0 gives NaN, which fails because NaN > .8f is false.
        float ratio = (float) diemHienTai / tongCauHoi;
        holder.tvTongCau.setText(tongCau);
        holder.tvDiemHienTai.setText(diemHienTaiStr);

        // passed when the score is above 80% of the questions
        if (ratio > .8f) {
            // Each branch sets visibility, colour and text together, so a reused holder never
            // keeps the other branch's state.
            holder.tvNeedMoreForPass.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(Color.BLUE);
            holder.tvStatus.setText(R.string.daqua);
        } else {
            holder.tvStatus.setText(R.string.chua_dat_yeu_cau);
            holder.tvStatus.setTextColor(Color.RED);
            holder.tvNeedMoreForPass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindHolder(ViewHolder holder, ViewPositionHelper positionHelper) {
        // clicks on the start button reach onItemClick with event id 1
        positionHelper.register(holder.btnStart, 1);
    }

    @Override
    public void onItemClick(View view, BaiHocSentence element, int eventId) {
        if (eventId == 1) {
            // The cast throws ClassCastException if the row was built with a non-Activity context.
            PracticeSpeakingFragment.start((Activity) context, element);
        }
    }
}
