/*
 * Renders one lesson (a BaiHocFull) as a list row with an alternating background, its title,
 * overall score progress and an image. Progress is read by a key that buildPath makes from
 * parentId and the lesson id. The row shows either a not-learned label, or a progress bar with a
 * localized score line. Unlike the child row, it has no download button, click action or pass
 * marker.
 */
package com.fendaria.listBaiHoc;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.utils.LearnProgressUtils;
import com.norvoLio.ui.adapter.LayoutRowSetter;

import generalUtils.ui.MyApplication;

public class RowBaiHocFull extends LayoutRowSetter {
    /**
     * Prefix passed to BaiHocFull.buildPath for every progress lookup in this row.
     */
    private String parentId;

    public RowBaiHocFull(Context context, int viewType, String parentId) {
        super(context, viewType);
        this.parentId = parentId;
    }

    @Override
    protected View inflateRow(LayoutInflater vi, ViewGroup parent) {
        return vi.inflate(R.layout.row_bai_hoc_full, parent, false);
    }

    @Override
    protected ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindItem(Object item, Object holder, int position) {
        // The item must be a BaiHocFull and the holder this class's ViewHolder, or the cast
        // throws.
        bindItem((BaiHocFull) item, (ViewHolder) holder, position);
    }

    public void bindItem(BaiHocFull data, ViewHolder holder, int position) {
        if(position % 2 == 0) holder.rootContent.setBackgroundResource(R.drawable.btn_transparent_bg);
        else holder.rootContent.setBackgroundResource(generalUtils.R.drawable.btn_light_blue_bg);

        holder.tvTitle.setText(data.title);

        // Key example: parentId "p/" with lessonId "12" gives "p/12/". Both lookups must use the
        // same key to stay consistent.
        int totalScore = LearnProgressUtils.getTotalByKey(data.buildPath(parentId));
        int score = LearnProgressUtils.getScoreByKey(data.buildPath(parentId));
        // This is computed before the zero check: with totalScore 0 the division yields NaN or
        // Infinity, and the result goes unused because that branch hides the bar. For example, 3
        // of 4 gives 75.
        int scorePercent = (int) (100 * ((float) score / (float)totalScore));
        if(totalScore == 0) {
            holder.tvSummary.setVisibility(View.VISIBLE);
            holder.layoutProgress.setVisibility(View.GONE);
            holder.tvSummary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chua_lam, 0, 0, 0);
            holder.tvSummary.setText(R.string.chua_hoc);
        } else {
            holder.tvSummary.setVisibility(View.GONE);
            holder.layoutProgress.setVisibility(View.VISIBLE);
            holder.progressBarPercent.setProgress(scorePercent);
            holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bang_diem, 0, 0, 0);
            // The label comes from string resources, so the score line follows the device locale.
            String progressLabel = context.getString(R.string.hoan_thanh);
            String scoreSummary = String.format("%s: <b><font color=\"#FF0000\">%d </font><font color=\"#4f9e04\">/ %d</font></b>", progressLabel, score, totalScore);
            holder.tvStatus.setText(Html.fromHtml(scoreSummary));
        }
        MyApplication.getImageLoader().displayImage(data.getImageUrl(), holder.imvIcon);
    }

    static class ViewHolder{
        @BindView(R.id.imvIcon) ImageView imvIcon;
        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvSummary) TextView tvSummary;
        @BindView(R.id.tvStatus) TextView tvStatus;
        @BindView(R.id.progressBarPercent) ProgressBar progressBarPercent;
        @BindView(R.id.layoutProgress) LinearLayout layoutProgress;
        @BindView(R.id.rootContent) RelativeLayout rootContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
