/*
 * Compound LinearLayout that inflates v_voca_info into itself and shows one vocabulary entry:
 * word, transcript, type, meanings, an image and up to two example sentences. setData stores the
 * entry and shows each field based on whether it has content. The show and hide methods and both
 * click handlers read that stored entry, so setData must run before them. hideAll followed by show
 * calls rebuilds a chosen subset of parts; tvVocaInfoClick uses this sequence when the info button
 * is tapped.
 */
package com.fendaria.ui.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.VocaSample;
import com.fendaria.ui.objects.VocabularyObj;

import generalUtils.helpers.AndroidUtils;
import generalUtils.storage.CacheDirs;
import generalUtils.ui.MyApplication;

public class ViewVocaInfo extends LinearLayout {

    public ViewVocaInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors run init, so the layout and bound fields exist however the view is
        // created.
        init(context);
    }

    public ViewVocaInfo(Context context) {
        super(context);
        init(context);
    }

    @BindView(R.id.btnAudio)
    ImageView btnAudio;
    @BindView(R.id.imvIconVoca)
    ImageView imvIconVoca;
    @BindView(R.id.tvVoca)
    TextView tvVoca;
    @BindView(R.id.tvTranscript)
    TextView tvTranscript;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvMean)
    TextView tvMean;
    @BindView(R.id.tvEnMean)
    TextView tvEnMean;
    @BindView(R.id.tvExampleTitle)
    TextView tvExampleTitle;
    @BindView(R.id.vVocaExample1)
    ViewVocaSample vVocaExample1;
    @BindView(R.id.vVocaExample2)
    ViewVocaSample vVocaExample2;
    @BindView(R.id.layoutVoca)
    LinearLayout layoutVoca;
    @BindView(R.id.layoutMean)
    LinearLayout layoutMean;
    @BindView(R.id.tvVocaInfo)
    TextView tvVocaInfo;

    private boolean expanded;
    private VocabularyObj vocabulary;

    private void init(Context context) {
        // Passing this as root attaches the inflated views as children; ButterKnife.bind(this)
        // must come after so the ids can be found.
        LayoutInflater.from(context).inflate(R.layout.v_voca_info, this);
        ButterKnife.bind(this);
        // The second example is the last one, so its separator starts hidden; it reaches into the
        // sample view's vSeparate field directly.
        vVocaExample2.vSeparate.setVisibility(GONE);
    }

    /**
     * Shows the info button, word and transcript; layoutVoca is made visible only when isSub is
     * true and is otherwise left as it was.
     */
    public void setShowVocaInfobutton(boolean isSub) {
        tvVocaInfo.setVisibility(VISIBLE);
        if(isSub){
            layoutVoca.setVisibility(VISIBLE);
        }
        tvTranscript.setVisibility(VISIBLE);
        tvVoca.setVisibility(VISIBLE);
    }

    @OnClick(R.id.tvVocaInfo)
    protected void tvVocaInfoClick() {
        // hideAll runs first so only the parts turned on below stay visible; calling it later
        // would undo them.
        hideAll();
        showMeaning();
        showVocaText();
        showAudio();
        setShowExamples(true);
        setShowTranslate(true);
        showIconIfSet();
    }

    @OnClick(R.id.layoutVoca)
    public void layoutVocaClick() {
        // Plays the entry's audio and passes btnAudio to it; vocabulary is null until setData
        // runs.
        vocabulary.playAudioWithLargeIcon(btnAudio);
    }
    /**
     * Like hideAll, but keeps layoutVoca visible and leaves btnAudio's visibility unchanged.
     */
    public void setShowOnlyAudio(){
        tvTranscript.setVisibility(GONE);
        tvVoca.setVisibility(GONE);
        layoutVoca.setVisibility(VISIBLE);
        layoutMean.setVisibility(GONE);
        tvEnMean.setVisibility(GONE);
        vVocaExample1.setVisibility(GONE);
        vVocaExample2.setVisibility(GONE);
        imvIconVoca.setVisibility(GONE);
        tvVocaInfo.setVisibility(GONE);
        tvExampleTitle.setVisibility(GONE);
    }
    /**
     * Hides every part this class shows, including btnAudio; tvType and tvMean themselves are not
     * changed here.
     */
    public void hideAll(){
        tvTranscript.setVisibility(GONE);
        tvVoca.setVisibility(GONE);
        layoutVoca.setVisibility(GONE);
        layoutMean.setVisibility(GONE);
        tvEnMean.setVisibility(GONE);
        vVocaExample1.setVisibility(GONE);
        vVocaExample2.setVisibility(GONE);
        imvIconVoca.setVisibility(GONE);
        tvVocaInfo.setVisibility(GONE);
        tvExampleTitle.setVisibility(GONE);
        btnAudio.setVisibility(GONE);
    }
    public void showInfoButton(){
        tvVocaInfo.setVisibility(VISIBLE);
    }
    public void showMeaning(){
        layoutMean.setVisibility(VISIBLE);
        // The English meaning appears only when enMeaning is neither null nor empty.
        if(!TextUtils.isEmpty(vocabulary.enMeaning)) {
            tvEnMean.setVisibility(VISIBLE);
        }
    }
    public void showAudio(){
        layoutVoca.setVisibility(VISIBLE);
        btnAudio.setVisibility(VISIBLE);
    }
    public void showVocaText(){
        layoutVoca.setVisibility(VISIBLE);
        tvVoca.setVisibility(VISIBLE);
        tvTranscript.setVisibility(VISIBLE);
    }
    public void showIconIfSet(){
        if(!TextUtils.isEmpty(vocabulary.imageUrl)) {
            imvIconVoca.setVisibility(VISIBLE);
        }
    }

    /**
     * With null samples nothing changes. 0 samples hides the title and both example views. 1
     * sample shows the title and the first example and hides the second. 2 or more samples show
     * both examples.
     */
    public void setShowExamples(boolean show) {
        if(vocabulary.samples != null) {
            int exampleCount = vocabulary.samples.size();
            if (exampleCount >= 1) {
                tvExampleTitle.setVisibility(VISIBLE);
                vVocaExample1.setVisibility(VISIBLE);
                if (exampleCount >= 2) {
                    vVocaExample2.setVisibility(VISIBLE);
                } else {
                    vVocaExample2.setVisibility(GONE);
                    // With a single example it is the last one, so its own separator is hidden
                    // too.
                    vVocaExample1.vSeparate.setVisibility(GONE);
                }
            } else {
                tvExampleTitle.setVisibility(GONE);
                vVocaExample1.setVisibility(GONE);
                vVocaExample2.setVisibility(GONE);
            }
        }
    }
    public void setShowTranslate(boolean show){
        // Applied to both example views whether or not they are currently visible.
        vVocaExample1.setShowTranslate(show);
        vVocaExample2.setShowTranslate(show);
    }

    /**
     * Each text field is shown when present and hidden when absent, so a reused row shows only
     * its own entry's fields.
     */
    public void setData(VocabularyObj vocabulary) {
        // Stored first so the later show methods and click handlers read this same entry.
        this.vocabulary = vocabulary;
        // The info button is hidden on every bind; showInfoButton or setShowVocaInfobutton must be
        // called after setData to bring it back.
        tvVocaInfo.setVisibility(GONE);
        // The word is tested with isEmpty, so null or "" hides it; type, transcript and meaning
        // below are tested only for null, so an empty string still shows an empty view.
        if (!TextUtils.isEmpty(vocabulary.word)) {
            tvVoca.setVisibility(View.VISIBLE);
            // Html.fromHtml renders markup in the stored strings; enMeaning below is set as plain
            // text.
            tvVoca.setText(Html.fromHtml(vocabulary.word));
        } else {
            tvVoca.setVisibility(View.GONE);
        }
        if (vocabulary.type != null) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(Html.fromHtml(vocabulary.type));
        } else {
            tvType.setVisibility(View.GONE);
        }
        if (vocabulary.transcript != null) {
            tvTranscript.setVisibility(View.VISIBLE);
            tvTranscript.setText(Html.fromHtml(vocabulary.transcript));
        } else {
            tvTranscript.setVisibility(View.GONE);
        }
        if (vocabulary.meaning != null) {
            tvMean.setVisibility(View.VISIBLE);
            tvMean.setText(Html.fromHtml(vocabulary.meaning));
        } else {
            tvMean.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(vocabulary.enMeaning)) {
            tvEnMean.setVisibility(GONE);
        }else{
            tvEnMean.setVisibility(VISIBLE);
            tvEnMean.setText(vocabulary.enMeaning);
        }
        if (!TextUtils.isEmpty(vocabulary.imageUrl)) {
            // The image URL is resolved through CacheDirs before it goes to the image loader.
            String imagePath = CacheDirs.resolvePath(vocabulary.imageUrl);
            MyApplication.getImageLoader().displayImage(imagePath, imvIconVoca);
            imvIconVoca.setVisibility(View.VISIBLE);
        } else {
            imvIconVoca.setVisibility(View.GONE);
        }
        // Only the first two samples are shown. The second argument to bindSample is true for the
        // last shown example: with 1 sample it is true for the first, and with 2 or more it is
        // false for the first and true for the second.
        if (vocabulary.samples != null && vocabulary.samples.size() > 0) {
            // Fixed at true, so each bound sample receives true for its translate argument.
            boolean showTranslate = true;
            int exampleCount = vocabulary.samples.size();
            if (exampleCount >= 1) {
                VocaSample vocaSample = vocabulary.samples.get(0);
                tvExampleTitle.setVisibility(View.VISIBLE);
                vVocaExample1.setVisibility(View.VISIBLE);
                vVocaExample1.bindSample(vocaSample, exampleCount == 1, showTranslate);
                if (exampleCount >= 2) {
                    vVocaExample2.setVisibility(View.VISIBLE);
                    vocaSample = vocabulary.samples.get(1);
                    vVocaExample2.bindSample(vocaSample, true, showTranslate);
                } else {
                    vVocaExample2.setVisibility(View.GONE);
                }
            }
        } else {
            tvExampleTitle.setVisibility(View.GONE);
            vVocaExample1.setVisibility(View.GONE);
            vVocaExample2.setVisibility(View.GONE);
        }
    }

    public void setSmallStyle() {
        // 30dp is converted to pixels and written into btnAudio's existing layout params, which
        // the view already has once it is inflated from the layout.
        int size = AndroidUtils.dpToPx(30f);
        btnAudio.getLayoutParams().width = size;
        btnAudio.getLayoutParams().height = size;
    }

    public void collapse() {
        // Only clears the flag; no visibility changes here.
        expanded = false;
    }

    public void setHideLuyenNoi(boolean hide) {
        // Passed to both example views so they stay consistent.
        vVocaExample1.setHideLuyenNoi(hide);
        vVocaExample2.setHideLuyenNoi(hide);
    }
}
