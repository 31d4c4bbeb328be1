/*
 * Row setter for playlist lists. It inflates row_playlist, creates one ViewHolder per row, and
 * fills it from a Playlist with the title, watch progress from WatchTracker, favourite state and
 * thumbnail. bindHolder registers the favourite icon with action id 1. onItemClick passes the
 * action id to toggleFavorite, which acts only on id 1 and adds or removes the playlist in a
 * RecentFavoriteStore keyed by playlist id.
 */
package com.fendaria.hocQuaVideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

import generalUtils.recentFavorite.RecentFavoriteStore;
import generalUtils.ui.MyApplication;

public class RowPlaylist extends LayoutRowSetter {
    @Override
    protected Object createHolder(View row) {
        // createHolder and bindItem receive plain Objects from the base class and cast them. Items
        // must therefore be Playlist objects, and holders must come from createViewHolder.
        return createViewHolder(row);
    }

    public RowPlaylist(Context context, int layout) {
        super(context, layout);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot set to false, so the row gets the parent's layout params but
        // is not added to the parent here.
        return inflater.inflate(R.layout.row_playlist, parent, false);
    }

    protected ViewHolder createViewHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    public void bindItem(Object item, Object _holder, int position) {
        Playlist playlist = (Playlist) item;
        ViewHolder holder = (ViewHolder) _holder;
        bindPlaylist(playlist, holder, position);
    }

    public void bindPlaylist(Playlist playlist, ViewHolder holder, int position) {
        holder.tvTitle.setText(playlist.title);
        // A score of 0 means nothing has been watched yet, so the summary is shown and the
        // progress area is hidden.
        int score = WatchTracker.getScore(playlist.playlistId);
        if (score == 0) {
            holder.layoutProgress.setVisibility(View.GONE);
            holder.tvSummary.setVisibility(View.VISIBLE);
        } else {
            holder.layoutProgress.setVisibility(View.VISIBLE);
            holder.tvSummary.setVisibility(View.GONE);
            // The maximum is the number of loaded videos, not itemCount, and videos must be
            // non-null. For example, a score of 3 with 10 videos shows the bar at 3 of 10 and the
            // text Đã xem: 3/10.
            int total = playlist.videos.size();
            holder.progressBarPercent.setMax(total);
            holder.progressBarPercent.setProgress(score);
            holder.tvStatus.setText(String.format("Đã xem: %d/%d", score, total));
        }
        // Both branches set the icon, so the icon always matches the store, whatever the holder
        // showed before.
        if (favorites.contains(playlist.playlistId)) {
            holder.imvFavorite.setImageResource(R.drawable.favorite_active);
        } else {
            holder.imvFavorite.setImageResource(R.drawable.favorite);
        }
        MyApplication.getImageLoader().displayImage(playlist.getThumbnail(), holder.imvIcon);
    }

    @Override
    public void bindHolder(Object _holder, ViewPositionHelper positionHelper) {
        ViewHolder holder = (ViewHolder) _holder;
        this.bindFavoriteButton(holder, positionHelper);
    }

    public void bindFavoriteButton(ViewHolder holder, ViewPositionHelper positionHelper) {
        // Id 1 is the action id that toggleFavorite checks; registering any other id would make
        // favourite clicks do nothing.
        positionHelper.register(holder.imvFavorite, 1);
    }

    /**
     * One store per RowPlaylist, shared by all of its rows, with entries keyed by playlistId.
     */
    RecentFavoriteStore<Playlist> favorites = new RecentFavoriteStore<>(true);

    @Override
    public void onItemClick(View v, Object obj, int actionId) {
        Playlist item = (Playlist) obj;
        this.toggleFavorite(v, item, actionId);
    }



    public void toggleFavorite(View button, Playlist item, int actionId) {
        // Clicks with any other action id are ignored.
        if (actionId != 1) {
            return;
        }
        // Updates the store and the clicked icon together. The cast needs the button to be the
        // ImageView that was registered in bindFavoriteButton.
        if (!favorites.contains(item.playlistId)) {
            favorites.add(item.playlistId, item);
            ((ImageView) button).setImageResource(R.drawable.favorite_active);
        } else {
            favorites.remove(item.playlistId);
            ((ImageView) button).setImageResource(R.drawable.favorite);
        }
    }

    /**
     * ButterKnife fills these fields when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.imvIcon)
        ImageView imvIcon;
        @BindView(R.id.imvFavorite)
        ImageView imvFavorite;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSummary)
        TextView tvSummary;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.progressBarPercent)
        ProgressBar progressBarPercent;
        @BindView(R.id.layoutProgress)
        LinearLayout layoutProgress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
