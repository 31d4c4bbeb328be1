/*
 * Plays a cached MP4 for an ItemOfPartDetail in a row with a texture-based video view and its own
 * media controller. The ViewHolder constructor wires and configures the controller once. bindItem
 * only sets the path and seeks. The loop state is read from Prefs under "LOOP_STATE", with 0 as
 * the default, only when a holder is built. So a later change to that preference reaches only
 * holders created afterwards.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.views.videoView.CustomTextureVideoView;
import com.fendaria.ui.views.videoView.mediaControler.MediaController;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.alraRix.utils.Prefs;
import generalUtils.storage.CacheDirs;

public class RowMp4Video extends LayoutRowSetter<ItemOfPartDetail, RowMp4Video.ViewHolder> {
    public RowMp4Video(Context context, int viewType) {
        super(context, viewType);
    }

    static class ViewHolder {
        @BindView(R.id.videoView)
        CustomTextureVideoView videoView;
        @BindView(R.id.mediaController)
        MediaController mediaController;

        /**
         * The controller is attached and configured once per holder, so bindItem only has to swap
         * the video source.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The controller must be attached before its settings are changed on the next lines.
            videoView.setMediaController(mediaController);
            mediaController.showAndAutoHide(true);
            mediaController.settingShowComponent(false, false, true);
            mediaController.hideLocked = true;
            // the loop choice saved by VLoopSetting comes back with the controller
            mediaController.setLoopState(Prefs.getInt("LOOP_STATE", 0));
        }
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.row_mp4_video, viewGroup, false);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(ItemOfPartDetail item, ViewHolder holder, int position) {
        // videoUrl goes through CacheDirs.resolvePath, just as the audio row does with audioUrl,
        // so the view gets the resolved path rather than the stored value.
        String videoUrl = CacheDirs.resolvePath(item.videoUrl);
        holder.videoView.setVideoPath(videoUrl);

        holder.videoView.seekTo(1L);
    }
}
