/*
 * Shows an audio player row for an ItemOfPartDetail. The listener and autoPlay flag come from the
 * four-argument constructor and are pushed into the holder's VPlayAudio on every bindItem. So
 * every row built by one instance shares the same listener and auto-play choice. bindItem resolves
 * audioUrl through CacheDirs before handing it to the player.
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
import com.fendaria.utils.sound.VPlayAudio;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import generalUtils.storage.CacheDirs;

public class RowItemPartDetailPlayAudio extends LayoutRowSetter<ItemOfPartDetail, RowItemPartDetailPlayAudio.ViewHolder> {
    public static class ViewHolder {
        @BindView(R.id.vPlayAudio)
        VPlayAudio vPlayAudio;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
    /**
     * Stays null under the two-argument constructor, and bindItem then gives each player a null
     * listener.
     */
    private VPlayAudio.ProgressListener listener;
    /**
     * False under the two-argument constructor, which turns off all three playback flags in
     * bindItem.
     */
    private boolean autoPlay;
    public RowItemPartDetailPlayAudio(Context context, int viewType) {
        super(context, viewType);
    }

    public RowItemPartDetailPlayAudio(Context context, int viewType, VPlayAudio.ProgressListener listener, boolean autoPlay) {
        super(context, viewType);

        this.listener = listener;
        this.autoPlay = autoPlay;
    }

    @Override
    public View inflateRow(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.row_item_part_detail_audio, viewGroup, false);
    }

    @Override
    public ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(ItemOfPartDetail partDetail, ViewHolder holder, int position) {
        holder.vPlayAudio.looping = true;
        holder.vPlayAudio.listener = listener;
        // autoPlay is passed for all three flags of setPlayAudio, so they are either all on or all
        // off together.
        holder.vPlayAudio.setPlayAudio(CacheDirs.resolvePath(partDetail.audioUrl), autoPlay, autoPlay, autoPlay);
        // With null content the script button is left as the holder last had it.
        if (partDetail.content != null){
            holder.vPlayAudio.setShowScripButton(partDetail.content);
        }
    }

}
