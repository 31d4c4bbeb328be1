/*
 * Row setter for video lists. It inflates row_video, creates one ViewHolder per row, and shows a
 * VideoObj's title, its watched status from WatchTracker, and its thumbnail through the app's
 * image loader.
 */
package com.fendaria.hocQuaVideos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.norvoLio.ui.adapter.LayoutRowSetter;

import generalUtils.ui.MyApplication;

public class RowVideo extends LayoutRowSetter {
    @Override
    protected Object createHolder(View row) {
        return createViewHolder(row);
    }

    public RowVideo(Context context, int layout) {
        super(context, layout);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_video, parent, false);
    }

    protected ViewHolder createViewHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    public void bindItem(Object item, Object _holder, int position) {
        // The casts assume the list holds VideoObj items and that holders were made by
        // createViewHolder.
        VideoObj video = (VideoObj) item;
        ViewHolder holder = (ViewHolder) _holder;
        bindVideo(video, holder, position);
    }

    public void bindVideo(VideoObj video, ViewHolder holder, int position) {
        holder.tvTitle.setText(video.title);
        if (WatchTracker.isWatched(video.videoId)) {
            holder.tvSummary.setText(R.string.da_xem);
            // The watched branch removes the icon that the unwatched branch sets, so a holder that
            // showed an unwatched video does not keep the icon.
            holder.tvSummary.setCompoundDrawables(null, null, null, null);
            holder.tvSummary.setTextColor(Color.BLUE);
        } else {
            holder.tvSummary.setText(R.string.chua_xem);
            Drawable drawableChuaLam = context.getResources().getDrawable(R.drawable.ic_chua_lam);
            // The WithIntrinsicBounds setter gives the drawable its own size, which plain
            // setCompoundDrawables would need bounds for.
            holder.tvSummary.setCompoundDrawablesWithIntrinsicBounds(drawableChuaLam, null, null, null);
            // Grey for unwatched, in contrast to blue for watched.
            holder.tvSummary.setTextColor(Color.parseColor("#767575"));
        }
        MyApplication.getImageLoader().displayImage(video.getThumbnail(), holder.imvIcon);
    }

    /**
     * ButterKnife fills these fields when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.imvIcon)
        ImageView imvIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSummary)
        TextView tvSummary;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
