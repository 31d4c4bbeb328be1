/*
 * Shows an ItemOfPartDetail's vocabulary as a row with the word, an optional meaning and
 * transcript, and an alternating background. It plays the word's audio when the row or its play
 * icon is tapped. bindHolder maps layoutVoca to click type 1 and imvPlayAudio to type 3, and
 * onItemClick handles both in the same way.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.VocabularyObj;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;

public class RowVocaPhatAm extends LayoutRowSetter<ItemOfPartDetail, RowVocaPhatAm.ViewHolder> {

    public RowVocaPhatAm(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_voca_phat_am, parent, false);
    }

    @Override
    protected ViewHolder createHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    public void bindItem(ItemOfPartDetail item, ViewHolder holder, int position) {
        // This changes the shared item, not the holder, so item.position always holds the position
        // from that item's most recent bind.
        item.position = position;
        VocabularyObj voca = item.vocabulary;

        // The word is parsed as HTML and always shown; only meaning and transcript collapse when
        // they are empty.
        holder.tvVoca.setText(Html.fromHtml(voca.word));

        if (TextUtils.isEmpty(voca.meaning)) holder.tvMean.setVisibility(View.GONE);
        else {
            holder.tvMean.setVisibility(View.VISIBLE);
            holder.tvMean.setText(Html.fromHtml(voca.meaning));
        }

        if (TextUtils.isEmpty(voca.transcript)) holder.tvTranscript.setVisibility(View.GONE);
        else {
            holder.tvTranscript.setVisibility(View.VISIBLE);
            holder.tvTranscript.setText(Html.fromHtml(voca.transcript));
        }

        // Even positions get the transparent background and odd positions the light blue one, so 0
        // and 2 are transparent and 1 and 3 are blue. Both branches set a background, so recycled
        // rows are restyled.
        if (position % 2 == 0) holder.root.setBackgroundResource(R.drawable.btn_transparent_bg);
        else holder.root.setBackgroundResource(generalUtils.R.drawable.btn_light_blue_bg);
    }

    @Override
    public void onItemClick(View click, ItemOfPartDetail item, int clickType) {
        ImageView view = null;
        // 1: word row tapped, 3: play button
        switch (clickType){
            case 3:
            case 1:
                // A tap on the play icon passes the icon itself. A tap on layoutVoca searches that
                // view's subtree for imvPlayAudio, which gives null if the icon is not inside
                // layoutVoca.
                if(click instanceof ImageView) view = (ImageView) click;
                else view = click.findViewById(R.id.imvPlayAudio);

                item.vocabulary.playAudio(view);
                break;
        }
    }

    @Override
    public void bindHolder(ViewHolder holder, ViewPositionHelper helper) {
        // These numbers must match onItemClick; type 2 is not used in this row.
        helper.register(holder.imvPlayAudio, 3);
        helper.register(holder.layoutVoca, 1);
    }

    static class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.tvVoca)
        TextView tvVoca;

        @BindView(R.id.tvTranscript)
        TextView tvTranscript;

        @BindView(R.id.tvMean)
        TextView tvMean;

        @BindView(R.id.imvPlayAudio)
        ImageView imvPlayAudio;

        @BindView(com.payment.R.id.root)
        LinearLayout root;

        @BindView(R.id.layoutVoca)
        View layoutVoca;
    }
}
