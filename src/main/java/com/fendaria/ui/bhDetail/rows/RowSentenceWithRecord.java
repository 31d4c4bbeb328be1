/*
 * Shows one sentence of a lesson part as a striped row with play and record icons. bindRow sets
 * the HTML sentence and alternates the background by position. A tap on the sentence (action 1) or
 * on the play icon (action 3) plays the item's audio through SoundHelper, which receives the play
 * icon. A tap on the record icon (action 2) opens VLuyenNoiPro's dialog with the sentence, its
 * correct answer and its audio URL.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.utils.sound.SoundHelper;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;
import com.valravan.ui.VLuyenNoiPro;

public class RowSentenceWithRecord extends LayoutRowSetter {

    @Override
    public void onItemClick(View view, Object item, int actionId) {
        handleClick(view,(ItemOfPartDetail) item,actionId);
    }

    @Override
    public void bindHolder(Object holder, ViewPositionHelper positionHelper) {
        setClickListeners((ViewHolder) holder, positionHelper);
    }

    @Override
    public void bindItem(Object data, Object holder, int position) {
        bindRow((ItemOfPartDetail)data, (ViewHolder)holder, position);
    }

    @Override
    protected Object createHolder(View v) {
        return createViewHolder(v);
    }

    public RowSentenceWithRecord(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.row_sentence_with_record, container, false);
    }

    protected RowSentenceWithRecord.ViewHolder createViewHolder(View convertView) {
        return new RowSentenceWithRecord.ViewHolder(convertView);
    }

    public void bindRow(ItemOfPartDetail data, ViewHolder holder, int position) {

        holder.tvSentence.setText(Html.fromHtml(data.content));
        // Even positions get the transparent background and odd ones the light blue one, so row 3
        // is blue. Both branches set a background, so a recycled row never keeps the other stripe.
        if (position % 2 == 0) {
            holder.root.setBackgroundResource(R.drawable.btn_transparent_bg);
        } else {
            holder.root.setBackgroundResource(generalUtils.R.drawable.btn_light_blue_bg);
        }

    }

    static class ViewHolder {
        @BindView(R.id.tvSentence)
        TextView tvSentence;
        @BindView(R.id.imvPlayAudio)
        ImageView imvPlayAudio;
        @BindView(R.id.imvRecordSentence)
        ImageView imvRecordSentence;
        @BindView(com.payment.R.id.root)
        View root;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setClickListeners(RowSentenceWithRecord.ViewHolder holder, ViewPositionHelper vp) {
        vp.register(holder.imvPlayAudio, 3);
        vp.register(holder.imvRecordSentence, 2);
        vp.register(holder.tvSentence, 1);

    }

    public void handleClick(View view, ItemOfPartDetail data, int actionId) {
        if (actionId == 1 ||actionId == 3) {
            // A tap on the sentence plays audio with the row's play icon
            ImageView imvPlayAudio;
            // Action 3 comes from imvPlayAudio itself. Action 1 comes from tvSentence, so the icon
            // is found by id under the sentence's parent, which requires both views to share that
            // parent's subtree.
            if (view instanceof ImageView) {
                imvPlayAudio = (ImageView) view;
            } else {
                imvPlayAudio = ((View)view.getParent()).findViewById(R.id.imvPlayAudio);
            }
            SoundHelper.play(data.audioUrl,imvPlayAudio);
        }else if (actionId == 2) {
            // The dialog receives the row's context directly, with no cast to Activity.
            VLuyenNoiPro.showInDialog(context,data.content,data.correctAnswer,data.audioUrl);
        }

    }

}
