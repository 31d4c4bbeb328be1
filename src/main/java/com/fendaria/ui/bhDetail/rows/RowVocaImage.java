/*
 * Renders a VocabularyObj as a row with an optional image, word, transcript and meaning, and sends
 * taps to audio playback or to VLuyenNoiPro. bindHolder registers tvVoca, imvRecord and
 * imvPlayVoca with click types 1, 2 and 3 on ViewPositionHelper, and onItemClick switches on those
 * same numbers. bindItem sets visibility in both branches for every optional part, so a recycled
 * row does not carry over visibility from its previous item.
 */
package com.fendaria.ui.bhDetail.rows;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.VocabularyObj;
import com.norvoLio.ui.adapter.LayoutRowSetter;
import com.norvoLio.ui.adapter.base.helper.ViewPositionHelper;
import com.valravan.ui.VLuyenNoiPro;

import generalUtils.storage.CacheDirs;
import generalUtils.ui.MyApplication;

public class RowVocaImage extends LayoutRowSetter<VocabularyObj, RowVocaImage.ViewHolder> {

    public RowVocaImage(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View inflateRow(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_voca_image, parent, false);
    }

    @Override
    protected ViewHolder createHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    public void bindItem(VocabularyObj voca, ViewHolder holder, int position) {
        // An empty or null word also hides imvRecord, which makes click type 2 (VLuyenNoiPro)
        // unreachable for that row.
        if (TextUtils.isEmpty(voca.word)) {
            holder.tvVoca.setVisibility(View.GONE);
            holder.imvRecord.setVisibility(View.GONE);
        } else {
            holder.tvVoca.setVisibility(View.VISIBLE);
            holder.imvRecord.setVisibility(View.VISIBLE);
            holder.tvVoca.setText(voca.word);
        }
        if (TextUtils.isEmpty(voca.transcript)) holder.tvTranscript.setVisibility(View.GONE);
        else {
            holder.tvTranscript.setVisibility(View.VISIBLE);
            // Transcript and meaning are parsed as HTML, so markup in the data is rendered, while
            // the word is set as plain text.
            holder.tvTranscript.setText(Html.fromHtml(voca.transcript));
        }
        if (TextUtils.isEmpty(voca.meaning)) holder.tvMean.setVisibility(View.GONE);
        else {
            holder.tvMean.setVisibility(View.VISIBLE);
            holder.tvMean.setText(Html.fromHtml(voca.meaning));
        }
        holder.imvPlayVoca.setTag(voca.audioUrl);

        if (!TextUtils.isEmpty(voca.imageUrl)) {
            holder.imvIcon.setVisibility(View.VISIBLE);
            // The image path is resolved through CacheDirs before loading. An empty URL hides the
            // icon, so an image left from a recycled row is not shown.
            MyApplication.getImageLoader().displayImage(CacheDirs.resolvePath(voca.imageUrl), holder.imvIcon);
        } else holder.imvIcon.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View click, VocabularyObj voca, int clickType) {
        // This is the ImageView passed to playAudio. It stays null when a type 1 or 3 click comes
        // from neither checked view, or when the first child of tvVoca's parent is not an
        // ImageView.
        ImageView view = null;
        // 1: word tapped, 2: record button, 3: play button
        switch (clickType){
            case 3:
            case 1:
                if(click.getId() == R.id.imvPlayVoca) {
                    view = (ImageView) click;
                } else if(click.getId() == R.id.tvVoca) {

                    // For a word tap, the ImageView is taken as the first child of tvVoca's
                    // parent, so the result depends on the order of views in the row layout.
                    ViewGroup parent = (ViewGroup) click.getParent();
                    View firstChild = parent.getChildAt(0);

                    if(firstChild instanceof ImageView) {
                        view = (ImageView) firstChild;
                    }
                }

                voca.playAudio(view);

                break;

            case 2:
                // Reached only through imvRecord, which bindItem hides when the word is empty.
                VLuyenNoiPro.show(context, voca.word, voca.audioUrl);
                break;
        }
    }

    @Override
    public void bindHolder(ViewHolder holder, ViewPositionHelper helper) {
        // These numbers must match the cases in onItemClick.
        helper.register(holder.tvVoca, 1);
        helper.register(holder.imvPlayVoca, 3);
        helper.register(holder.imvRecord, 2);
    }

    public static class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.imvIcon)
        ImageView imvIcon;

        @BindView(R.id.tvVoca)
        TextView tvVoca;

        @BindView(R.id.imvPlayVoca)
        ImageView imvPlayVoca;

        @BindView(R.id.imvRecord)
        ImageView imvRecord;

        @BindView(R.id.tvTranscript)
        TextView tvTranscript;

        @BindView(R.id.tvMean)
        TextView tvMean;
    }
}
