/*
 * Renders an ItemOfPartDetail as a practice row: the word, meaning and transcript, an alternating
 * background, and the user's last answer with a correct or incorrect mark. Taps on layoutVoca or
 * imvPlayAudio play the word's audio. A tap on layoutUserAnswer opens VLuyenNoiPro in a dialog and
 * starts listening. A non-empty result is written into the item and announced on the default
 * EventBus. The callback does not touch the row's views; they change on the next bindItem.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.graphics.Color;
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
import com.valravan.ui.VLuyenNoiOnly;
import com.valravan.ui.VLuyenNoiPro;

import de.greenrobot.event.EventBus;
import generalUtils.model.IndexedItem;

public class RowVocaPhatAmBaiTap extends LayoutRowSetter<ItemOfPartDetail, RowVocaPhatAmBaiTap.ViewHolder> {

    public RowVocaPhatAmBaiTap(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_voca_phat_am_bai_tap, parent, false);
    }

    @Override
    protected ViewHolder createHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    public void bindItem(ItemOfPartDetail item, ViewHolder holder, int position) {
        // The recording callback in onItemClick reports this stored position, so it must be set on
        // every bind.
        item.position = position;
        VocabularyObj voca = item.vocabulary;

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

        // Uses the same even/odd alternation as RowVocaPhatAm: position 4 is transparent and
        // position 5 is light blue.
        if (position % 2 == 0) holder.root.setBackgroundResource(R.drawable.btn_transparent_bg);
        else holder.root.setBackgroundResource(generalUtils.R.drawable.btn_light_blue_bg);

        // Shown on every bind; nothing in this class hides it.
        holder.imvRecordSentence.setVisibility(View.VISIBLE);
        holder.tvUserSpeak.setText(item.label);
        // An empty or null label hides the status icon, and tvUserSpeak's colour is only set when
        // a label exists.
        if (TextUtils.isEmpty(item.label)) holder.imvCorrectStatus.setVisibility(View.GONE);
        else {
            holder.imvCorrectStatus.setVisibility(View.VISIBLE);
            // Only scores strictly above 90 count as correct: 91 gives the correct icon and blue
            // text, while 90 gives the incorrect icon and red text.
            if (item.score > 90) {
                holder.imvCorrectStatus.setImageResource(R.drawable.correct);
                holder.tvUserSpeak.setTextColor(Color.BLUE);
            } else {
                holder.imvCorrectStatus.setImageResource(R.drawable.incorect);
                holder.tvUserSpeak.setTextColor(Color.RED);
            }
        }
    }

    @Override
    public void onItemClick(View click, final ItemOfPartDetail item, int clickType) {
        // 1: word row tapped, 2: user answer (record), 3: play button
        switch (clickType){
            case 3:
            case 1:
                ImageView view = null;

                // For a type 3 tap the click view is the icon. For type 1 it is layoutVoca, whose
                // subtree is searched for imvPlayAudio, giving null if the icon is not there.
                if(click instanceof ImageView) {
                    view = (ImageView) click;
                } else {
                    view = click.findViewById(R.id.imvPlayAudio);
                }

                item.vocabulary.playAudio(view);
                break;

            case 2:
                VLuyenNoiPro luyenNoiPro = VLuyenNoiPro.showInDialog(context, item.vocabulary.word, item.vocabulary.word, item.vocabulary.audioUrl);
                // The callback holds the final item, not the holder, so it updates the item that
                // was tapped even if its row has since been rebound to another item.
                luyenNoiPro.setCallbackUpdateResult(new VLuyenNoiOnly.UpdateResultCallback() {
                    @Override
                    public void onUpdateResult(String result, int score) {
                        // An empty or null result changes nothing and posts no event, so the
                        // previous label and score stay in place.
                        if(!TextUtils.isEmpty(result)) {
                            item.label = result;
                            item.score = score;
                            // Posted after label and score are set, so a handler that rebinds the
                            // row sees the new values. The event carries the constant 43 and the
                            // position stored by the item's last bindItem.
                            EventBus.getDefault().post(new IndexedItem(43, item.position));
                        }
                    }
                });
                // Listening starts only after the callback is registered, so any result delivered
                // once listening begins finds it already set.
                luyenNoiPro.startListening();
                break;
        }
    }

    @Override
    public void bindHolder(ViewHolder holder, ViewPositionHelper helper) {
        helper.register(holder.imvPlayAudio, 3);
        // These numbers must match onItemClick: 1 is the word row, 2 the answer area, 3 the play
        // icon.
        helper.register(holder.layoutUserAnswer, 2);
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

        @BindView(R.id.imvRecordSentence)
        ImageView imvRecordSentence;

        @BindView(R.id.tvUserSpeak)
        TextView tvUserSpeak;

        @BindView(R.id.imvCorrectStatus)
        ImageView imvCorrectStatus;

        @BindView(R.id.layoutUserAnswer)
        LinearLayout layoutUserAnswer;

        @BindView(com.payment.R.id.root)
        LinearLayout root;

        @BindView(R.id.layoutVoca)
        View layoutVoca;
    }
}
