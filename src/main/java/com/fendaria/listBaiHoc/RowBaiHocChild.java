/*
 * Renders one lesson part (a PartSumary) as a list row under the lesson identified by parentId.
 * The row shows the part's download state, title, description, score progress and a pass marker.
 * The base LayoutRowSetter drives the flow: inflateRow and createHolder build the row, and
 * bindItem fills it for each position. bindHolder registers the download button as action 1, and
 * onItemClick routes that action to DownloadLauncher. Score, queue and download lookups all pair
 * parentId with the part's childId.
 */
package com.fendaria.listBaiHoc;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.PartSumary;
import com.fendaria.utils.LearnProgressUtils;
import com.fendaria.utils.download.DownloadLauncher;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

import generalUtils.ui.MyApplication;

public class RowBaiHocChild extends LayoutRowSetter {
    /**
     * Id of the enclosing lesson, passed to every progress, queue and download lookup for this
     * row.
     */
    private String parentId;

    public RowBaiHocChild(Context context, int viewType, String parentId) {
        super(context, viewType);
        this.parentId = parentId;
    }

    @Override
    protected View inflateRow(LayoutInflater vi,  ViewGroup parent) {
        return vi.inflate(R.layout.row_bai_hoc_child, parent, false);
    }

    @Override
    protected ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindItem(Object item, Object holder, int position) {
        // Bridges the untyped base call to the typed overload. The item must be a PartSumary and
        // the holder the ViewHolder from createHolder, or a ClassCastException is thrown.
        bindItem((PartSumary) item, (ViewHolder) holder, position);
    }

    public void bindItem(PartSumary data, ViewHolder holder, int position) {
        // Backgrounds alternate: even positions are transparent, odd positions light blue.
        if(position % 2 == 0) holder.rootContent.setBackgroundResource(R.drawable.btn_transparent_bg);
        else holder.rootContent.setBackgroundResource(generalUtils.R.drawable.btn_light_blue_bg);

        // The first row never offers a download button. Every other row sets it visible again,
        // because a recycled holder keeps its previous visibility.
        if(position == 0) holder.btnDownload.setVisibility(View.GONE);
        else holder.btnDownload.setVisibility(View.VISIBLE);

        // A queued part shows the spinner in place of the status icon.
        if(data.isQueued(this.parentId)){
            holder.imvStatusDownload.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.imvStatusDownload.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);

            // Not queued: a downloaded part shows the done icon, anything else shows the download
            // icon.
            if(data.isDownloaded(this.parentId)) holder.imvStatusDownload.setImageResource(R.drawable.done);
            else holder.imvStatusDownload.setImageResource(R.drawable.download);
        }

        holder.tvTitle.setText(Html.fromHtml(data.title));
        if(TextUtils.isEmpty(data.description)) holder.tvDescription.setVisibility(View.GONE);
        else {
            holder.tvDescription.setVisibility(View.VISIBLE);
            holder.tvDescription.setText(data.description);
        }


        int totalScore = LearnProgressUtils.getTotalScore(parentId, data.childId);
        int score = LearnProgressUtils.getScore(parentId, data.childId);
        // When totalScore is 0, this float division gives NaN or Infinity rather than throwing.
        // The totalScore == 0 branch below never reads the result.
        float percent = (float) score / (float)totalScore;
        // The value is truncated, not rounded: 7 of 9 gives 0.777 and so 77.
        int scorePercent = (int) (percent * 100);
        // The test is strictly above 0.8: 8 of 10 gives 0.8 and no pass marker, while 9 of 10
        // passes.
        boolean isPass = percent > 0.8f;
        // With no score yet, the row shows the not-learned label and hides both the progress block
        // and the pass marker.
        if(totalScore == 0) {
            holder.tvSummary.setVisibility(View.VISIBLE);
            holder.layoutProgress.setVisibility(View.GONE);
            holder.tvSummary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chua_lam, 0, 0, 0);
            holder.tvSummary.setText(R.string.chua_hoc);
            holder.vPass.setVisibility(View.GONE);
        } else {
            holder.tvSummary.setVisibility(View.GONE);
            holder.layoutProgress.setVisibility(View.VISIBLE);
            holder.progressBarPercent.setProgress(scorePercent);
            holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bang_diem, 0, 0, 0);
            // Html.fromHtml renders the score in red and the total in green.
            String scoreSummary = String.format("Score: <b><font color=\"#FF0000\">%d </font><font color=\"#4f9e04\">/ %d</font></b>", score, totalScore);
            holder.tvStatus.setText(Html.fromHtml(scoreSummary));

            if(isPass) holder.vPass.setVisibility(View.VISIBLE);
            else holder.vPass.setVisibility(View.GONE);
        }
        // The icon is loaded through the shared image loader from MyApplication, using the part's
        // own image URL.
        MyApplication.getImageLoader().displayImage(data.getImageUrl(), holder.imvIcon);
    }

    @Override
    public void bindHolder(Object holder, ViewPositionHelper helper) {
        bindDownloadButton((ViewHolder) holder, helper);
    }

    /**
     * Registering through the helper makes a tap on btnDownload reach onItemClick with actionType
     * 1.
     */
    public void bindDownloadButton(ViewHolder holder, ViewPositionHelper helper) {
        // action 1: download button
        helper.register(holder.btnDownload, 1);
    }

    @Override
    public void onItemClick(View view, Object item, int actionType) {
        onItemClick(view, (PartSumary) item, actionType);
    }

    public void onItemClick(View view, PartSumary data, int actionType) {
        switch (actionType){
            case 1:
                // The cast requires that this row was created with an Activity context. Other
                // action types are ignored.
                DownloadLauncher.startDownload((Activity) context, data.childId, parentId, data.title, view);
                break;
        }
    }

    /**
     * ButterKnife.bind fills these fields through RowBaiHocChild$ViewHolder_ViewBinding, so names,
     * ids and types must stay in step with that class.
     */
    static class ViewHolder{
        @BindView(R.id.imvIcon) ImageView imvIcon;
        @BindView(R.id.v_pass) View vPass;
        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvDescription) TextView tvDescription;
        @BindView(R.id.tvSummary) TextView tvSummary;
        @BindView(R.id.tvStatus) TextView tvStatus;
        @BindView(R.id.progressBarPercent) ProgressBar progressBarPercent;
        @BindView(R.id.layoutProgress) LinearLayout layoutProgress;
        @BindView(R.id.imvStatusDownload) ImageView imvStatusDownload;
        @BindView(com.lantevel.R.id.progressBar) ProgressBar progressBar;
        @BindView(R.id.btnDownload) FrameLayout btnDownload;
        @BindView(R.id.rootContent) RelativeLayout rootContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
