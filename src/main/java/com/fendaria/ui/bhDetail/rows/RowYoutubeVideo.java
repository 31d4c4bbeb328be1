/*
 * Shows a YouTube video as a thumbnail row and plays it when clicked. bindItem treats the item's
 * videoUrl as a video id and loads its thumbnail, and bindHolder registers the thumbnail for
 * clicks. onItemClick shows a dialog when the YouTube app is missing. Otherwise it opens the
 * standalone player, falling back to the watch page through a VIEW intent if starting the player
 * throws.
 */
package com.fendaria.ui.bhDetail.rows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import generalUtils.helpers.YoutubeUtils;
import generalUtils.ui.MyApplication;
import generalUtils.ui.dialogs.DialogHelper;

public class RowYoutubeVideo extends LayoutRowSetter<ItemOfPartDetail, RowYoutubeVideo.ViewHolder> {

    public RowYoutubeVideo(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater sharedInflater, ViewGroup parent) {
        return sharedInflater.inflate(R.layout.row_youtube_video, parent, false);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(ItemOfPartDetail model, ViewHolder thumbnailHolder, int position) {
        String youtubeId = model.videoUrl;
        // videoUrl must hold the bare video id, because onItemClick also appends it to the watch
        // URL.
        String imageUrl = YoutubeUtils.getYoutubeThumbnailUrl(youtubeId);
        MyApplication.getImageLoader().displayImage(imageUrl, thumbnailHolder.imvIcon);
    }

    @Override
    public void bindHolder(ViewHolder videoHolder, ViewPositionHelper viewHelper) {
        // Registers the thumbnail under action id 1; onItemClick ignores actionId, so any
        // registered click plays the video.
        viewHelper.register(videoHolder.imvIcon, 1);
    }

    @Override
    public void onItemClick(View view, ItemOfPartDetail item, int actionId) {
        String youtubeId = item.videoUrl;
        if (!YouTubeIntents.isYouTubeInstalled(context)) {
            DialogHelper.createMaterialBuilder(context).content(R.string.Need_install_youtube)
                    .positiveText(com.payment.R.string.OK)
                    .show();
        } else {
            try {
                // The cast needs an Activity context; a ClassCastException from it is caught below
                // and leads to the watch-page fallback. The remaining arguments start playback at
                // 0 ms with autoplay on and lightbox mode off.
                Intent playerIntent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, MyApplication.getStringById(R.string.youtube_key), youtubeId, 0, true, false);
                context.startActivity(playerIntent);
            } catch (Exception e) {
                // fall back to opening the video page when the standalone player can't be started
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + youtubeId)));
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.imvIcon)
        ImageView imvIcon;

        ViewHolder(View view) {
            // ButterKnife fills imvIcon from the row view; if R.id.imvIcon is missing from
            // row_youtube_video, binding throws.
            ButterKnife.bind(this, view);
        }
    }
}
