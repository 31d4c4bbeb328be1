/*
 * Draws the lesson's audio row: a looping VPlayAudio player for the item's audio and a start
 * button. bindHolder registers the button with action id 1. A click on it arrives in onRowClick,
 * which releases the audio controller and posts IndexedItem(39) on EventBus.
 * PracticeSpeakingFragment receives that event and begins the speaking run.
 */
package com.fendaria.ui.bhDetail.luyenNoi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.utils.sound.VPlayAudio;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

import de.greenrobot.event.EventBus;

import generalUtils.model.IndexedItem;
import generalUtils.storage.CacheDirs;

public class RowPlayAudioAndTutoLuyenNoi extends LayoutRowSetter {
    private VPlayAudio.ProgressListener audioListener;
    private boolean autoPlay;
    /**
     * viewType has to equal the value the list's getItemViewType returns for this row;
     * PracticeSpeakingFragment uses 1. audioListener may be null, as it is there.
     */
    public RowPlayAudioAndTutoLuyenNoi(Context context, int viewType, VPlayAudio.ProgressListener audioListener, boolean autoPlay) {
        super(context,viewType);
        this.audioListener=audioListener;
        this.autoPlay=autoPlay;
    }

    @Override
    public View inflateRow(LayoutInflater inflater,ViewGroup parent) {
        return inflater.inflate(R.layout.row_audio_tuto_luyen_noi,parent,false);
    }
	
	@Override
	public void bindItem(Object item,Object holderObj,int position) {
        ItemOfPartDetail obj=(ItemOfPartDetail)item;
		ViewHolder holder=(ViewHolder)holderObj;
        bindAudio(obj,holder,position);

    }

    @Override
    public Object createHolder(View v) {
        return createViewHolder(v);
    }

    public ViewHolder createViewHolder(View v){
        return new ViewHolder(v);
    }
    
	public void bindAudio(ItemOfPartDetail obj,ViewHolder holder,int position) {

        // The lesson audio repeats until stopped, and progress goes to the listener passed to the
        // constructor.
        holder.vPlayAudio.looping=true;
        holder.vPlayAudio.listener=audioListener;
        // The stored audioUrl is resolved through CacheDirs before it is handed to the player.
        holder.vPlayAudio.setPlayAudio(CacheDirs.resolvePath(obj.audioUrl),autoPlay,autoPlay,autoPlay);
        // The script button is set only for items that carry content.
        if(obj.content!=null) {
            holder.vPlayAudio.setShowScripButton(obj.content);
        }

    }
	
	@Override
	public void bindHolder(Object holderObj,ViewPositionHelper itemViewHelper) {

		ViewHolder holder=(ViewHolder)holderObj;
        setupStartButton(holder,itemViewHelper);

    }
    /**
     * Runs when a holder is set up, not on every bind, so the button is registered once per
     * holder.
     */
    public void setupStartButton(ViewHolder holder,ViewPositionHelper itemViewHelper) {
        // The 1 registered here comes back as the actionId argument of onRowClick when btnStart is
        // tapped.
        itemViewHelper.register(holder.btnStart,1);
    }

    @Override
    public void onItemClick(View view, Object obj, int actionId) {

        onRowClick(view,(ItemOfPartDetail)obj,actionId);

    }

    public void onRowClick(View view,ItemOfPartDetail obj,int actionId) {

        switch (actionId){
            case 1:
                // The audio controller is released before the start event is posted, so it is
                // freed before the sentence run begins.
                VPlayAudio.releaseController();
                EventBus.getDefault().post(new IndexedItem(39,null));
                break;
            // Other action ids are ignored.
            default:

        }

    }

    static class ViewHolder{
        @BindView(R.id.vPlayAudio)
        VPlayAudio vPlayAudio;
        @BindView(R.id.btnStart)
        Button btnStart;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
