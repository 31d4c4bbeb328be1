/*
 * Draws one sentence that the user has to speak. It shows an optional speaker label, the sentence
 * text coloured by its played state and the sentence again in parentheses. Mic and skip controls
 * appear only on the highlighted row. A sentence with null text is drawn as a small blank spacer.
 * The skip button is registered with action id 1; a click on it posts IndexedItem(38), which
 * PracticeSpeakingFragment handles by moving to the next sentence.
 */
package com.fendaria.ui.bhDetail.luyenNoi;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.Sentence;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

import de.greenrobot.event.EventBus;

import generalUtils.model.IndexedItem;

public class RowSentenceLuyenNoi extends LayoutRowSetter{
    /**
     * PracticeSpeakingFragment creates this row with view type 2, the type it gives sentences
     * without audio.
     */
    public RowSentenceLuyenNoi(Context context, int viewType) {
        super(context,viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater,ViewGroup parent) {
        return inflater.inflate(R.layout.row_sentence_luyen_noi,parent,false);
    }
	
	@Override
	public void bindItem(Object item,Object holderObj,int position) {
        Sentence obj=(Sentence)item;
		ViewHolder holder=(ViewHolder)holderObj;
        bindSentence(obj,holder,position);

    }

    @Override
    protected Object createHolder(View v) {
        return createViewHolder(v);
    }

    protected ViewHolder createViewHolder(View v){
        return new ViewHolder(v);
    }
    
	public void bindSentence(Sentence obj,ViewHolder holder,int position) {

        // A null sentence is drawn as an empty 6sp spacer with no speaker, translation, mic or skip.
        if(obj.sentence==null){
            holder.tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_SP,6);
            holder.tvSentence.setText("");
            holder.tvTranslate.setVisibility(View.GONE);
            holder.tvUser.setVisibility(View.GONE);
            holder.imvMic.setVisibility(View.INVISIBLE);
            holder.btnSkip.setVisibility(View.GONE);
            return;
        }
        // The speaker label reads "person: " and is hidden when no person is set.
        if(TextUtils.isEmpty(obj.person)){
            holder.tvUser.setVisibility(View.GONE);
        }
        else{
            holder.tvUser.setVisibility(View.VISIBLE);
            holder.tvUser.setText(obj.person+": ");
        }
        // The main line shows getPlainText(), while tvTranslate below always shows obj.sentence in
        // parentheses.
        holder.tvSentence.setText(obj.getPlainText());
        // Blue once played is set, which PracticeSpeakingFragment does on a match of 70 or more;
        // red otherwise, including before any attempt.
        if(obj.played){
            holder.tvSentence.setTextColor(Color.BLUE);
        }
        else{
            holder.tvSentence.setTextColor(Color.RED);
        }
        // Sets 16sp on every normal bind because a recycled holder may still carry the 6sp spacer
        // size.
        holder.tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        // Only the highlighted row, the one being recorded, shows the mic and skip controls.
        // INVISIBLE keeps the mic's space, and GONE removes the skip button's.
        if(obj.highlighted) {
            holder.btnSkip.setVisibility(View.VISIBLE);
            holder.imvMic.setVisibility(View.VISIBLE);
        }
        else{
            holder.imvMic.setVisibility(View.INVISIBLE);
            holder.btnSkip.setVisibility(View.GONE);

        }
        holder.tvTranslate.setText(String.format("(%s)",obj.sentence));
        // Made visible again because the spacer branch hides it on a holder that may be reused.
        holder.tvTranslate.setVisibility(View.VISIBLE);

    }
	@Override
	public void bindHolder(Object holderObj,ViewPositionHelper itemViewHelper) {

		ViewHolder holder=(ViewHolder)holderObj;
        setupSkipButton(holder,itemViewHelper);

    }
    /**
     * Runs once per holder setup, so each row's skip button is registered a single time.
     */
    public void setupSkipButton(ViewHolder holder,ViewPositionHelper itemViewHelper) {
        // The 1 comes back to onRowClick as actionId, which posts event 38 to skip.
        itemViewHelper.register(holder.btnSkip,1);

    }
    @Override
    public void onItemClick(View view, Object obj, int actionId) {

        onRowClick(view,(Sentence)obj,actionId);

    }

    public void onRowClick(View view,Sentence obj,int actionId) {

        switch (actionId){
            case 1:
                EventBus.getDefault().post(new IndexedItem(38,null));
                break;
            // Other action ids are ignored.
            default:

        }

    }

    static class ViewHolder{
        @BindView(R.id.tvUser)
        TextView tvUser;
        @BindView(R.id.tvSentence)
        TextView tvSentence;
        @BindView(R.id.imvMic)
        ImageView imvMic;
        @BindView(R.id.btnSkip)
        TextView btnSkip;
        @BindView(R.id.tvTranslate)
        TextView tvTranslate;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
