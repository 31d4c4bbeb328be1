/*
 * Displays one vocabulary sample as a row: an optional phrase line, an example sentence, an
 * optional translation, an icon and a separator, with play and record buttons for the phrase and
 * the sentence. Every constructor inflates the layout into this view and binds its child views
 * before the click listeners are attached, so those fields are set by then. bindSample stores the
 * sample and sets each part's visibility from its data. The click handlers read the stored sample,
 * so they rely on bindSample having run first. setShowTranslate and setHideLuyenNoi adjust a row
 * that is already bound.
 */
package com.fendaria.ui.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.Sentence;
import com.fendaria.ui.objects.VocaSample;
import com.fendaria.utils.sound.SoundHelper;
import com.valravan.ui.VLuyenNoiPro;

import generalUtils.storage.CacheDirs;
import generalUtils.ui.MyApplication;

public class ViewVocaSample extends RelativeLayout {
    /**
     * Set only by bindSample and read by every click handler; it stays null until then.
     */
    public VocaSample vocaSample;

    @BindView(R.id.imvIcon) ImageView imvIcon;
    @BindView(R.id.imvPlayAudio) ImageView imvPlayAudio;
    @BindView(R.id.imvPlayPharse) ImageView imvPlayPharse;
    @BindView(R.id.imvRecordPharse) ImageView imvRecordPharse;
    @BindView(R.id.imvRecordSentence) ImageView imvRecordSentence;

    @BindView(R.id.tvPhrases) TextView tvPhrases;
    @BindView(R.id.tvSentence) TextView tvSentence;
    @BindView(R.id.tvTranslate) TextView tvTranslate;
    @BindView(R.id.vSeparate) public View vSeparate;

    public ViewVocaSample(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewVocaSample(Context context) {
        super(context);
        initView(context);
    }

    public ViewVocaSample(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context c) {
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout, which ButterKnife.bind then searches for the annotated IDs.
        LayoutInflater.from(c).inflate(R.layout.view_voca_sample, this);
        ButterKnife.bind(this);
        setupClickListeners();
    }

    /**
     * Opens VLuyenNoiPro with the bound sentence and its audio URL. bindSample shows this button
     * only when the sentence is non-empty and an audio URL exists.
     */
    @OnClick(R.id.imvRecordSentence)
    void imvRecordSentenceClick() {
        VLuyenNoiPro.show(getContext(), vocaSample.sentence, vocaSample.audioUrl);
    }

    @OnClick(R.id.imvRecordPharse)
    void imvRecordPhaseClick() {
        Sentence sen = new Sentence();
        sen.audioUrl = vocaSample.phraseAudio;

        // The record button is shown only for non-blank phrases, so phrases is non-null here. The
        // practice text is everything before the first colon, untrimmed: "tea : a drink" gives
        // "tea ", and text with no colon is used whole.
        String phraseText = vocaSample.phrases;
        if (phraseText.contains(":")) {
            sen.sentence = phraseText.split(":")[0];
        } else {
            sen.sentence = vocaSample.phrases;
        }

        VLuyenNoiPro.show(getContext(), sen.sentence, sen.audioUrl);
    }

    private void setupClickListeners() {
        // An empty listener still makes the row clickable, so taps on its empty area are consumed
        // here rather than reaching the parent.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Tapping the phrase text or its play icon plays the phrase audio; the icon is passed to
        // SoundHelper along with the URL.
        OnClickListener playPhraseListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundHelper.play(vocaSample.phraseAudio, imvPlayPharse);
            }
        };

        tvPhrases.setOnClickListener(playPhraseListener);
        imvPlayPharse.setOnClickListener(playPhraseListener);

        // The sentence, the translation and the sentence play icon share this listener, so tapping
        // the translation plays the sentence audio.
        OnClickListener playSentenceListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundHelper.play(vocaSample.audioUrl, imvPlayAudio);
            }
        };

        tvSentence.setOnClickListener(playSentenceListener);
        tvTranslate.setOnClickListener(playSentenceListener);
        imvPlayAudio.setOnClickListener(playSentenceListener);
    }

    /**
     * sample.sentence must be non-null, because it is trimmed without a check. phrases may be
     * null or blank, which hides the whole phrase row.
     */
    public void bindSample(VocaSample sample, boolean hideSeparate, boolean showTranslate) {
        vocaSample = sample;

        if (sample.phrases != null && !TextUtils.isEmpty(sample.phrases.trim())) {
            tvPhrases.setVisibility(VISIBLE);
            imvPlayPharse.setVisibility(VISIBLE);
            imvRecordPharse.setVisibility(VISIBLE);

            // Only a colon after the first character splits the text: "apple: a fruit" shows
            // "apple:" in bold followed by "a fruit", while ":x" or text without a colon is shown
            // as plain text. The phrase part goes into the HTML as is.
            int splitIndex = sample.phrases.indexOf(":");
            if(splitIndex > 0) {
                String phrase = sample.phrases.substring(0, splitIndex).trim();
                String explanation = sample.phrases.substring(splitIndex + 1, sample.phrases.length()).trim();
                tvPhrases.setText(Html.fromHtml("<b>" + phrase + ":</b> " + explanation));
            }else {
                tvPhrases.setText(sample.phrases);
            }
        } else {
            tvPhrases.setVisibility(GONE);
            imvPlayPharse.setVisibility(GONE);
            imvRecordPharse.setVisibility(GONE);
        }

        // An empty or whitespace-only sentence hides its text and both its buttons; otherwise the
        // text is rendered as HTML.
        if (TextUtils.isEmpty(sample.sentence.trim())) {
            tvSentence.setVisibility(GONE);
            imvPlayAudio.setVisibility(GONE);
            imvRecordSentence.setVisibility(GONE);
        } else {
            tvSentence.setVisibility(VISIBLE);
            tvSentence.setText(Html.fromHtml(sample.sentence));

            // Sentence play and record need an audio URL. These lines make the record button
            // visible again, so setHideLuyenNoi(true) has to be called again after each rebind to
            // keep it hidden.
            if(TextUtils.isEmpty(sample.audioUrl)) {
                imvPlayAudio.setVisibility(GONE);
                imvRecordSentence.setVisibility(GONE);
            }else {
                imvPlayAudio.setVisibility(VISIBLE);
                imvRecordSentence.setVisibility(VISIBLE);
            }
        }

        if(showTranslate && !TextUtils.isEmpty(sample.translate)) {
            tvTranslate.setVisibility(VISIBLE);
            tvTranslate.setText(Html.fromHtml("("+sample.translate + ")"));
        } else {
            tvTranslate.setVisibility(GONE);
        }

        if (hideSeparate) {
            vSeparate.setVisibility(GONE);
        } else {
            vSeparate.setVisibility(VISIBLE);
        }

        // A null path from CacheDirs.resolvePath hides the icon; otherwise the image loader shows
        // the file at that path.
        String pathIcon = CacheDirs.resolvePath(sample.imageUrl);
        if(pathIcon != null) {
            imvIcon.setVisibility(VISIBLE);
            MyApplication.getImageLoader().displayImage(pathIcon, imvIcon);
        }else {
            imvIcon.setVisibility(GONE);
        }
    }

    /**
     * Shows the bound sample's translation (its text set again, since bindSample sets it only when
     * shown) or hides it. Calling it before binding does nothing.
     */
    public void setShowTranslate(boolean showTranslate) {
        if(vocaSample == null){
            return;
        }

        if(showTranslate && !TextUtils.isEmpty(vocaSample.translate)){
            tvTranslate.setVisibility(VISIBLE);
            tvTranslate.setText(Html.fromHtml("("+vocaSample.translate + ")"));
        }else {
            tvTranslate.setVisibility(GONE);
        }
    }

    /**
     * Call after bindSample, which shows the record buttons again. Unhiding shows a record button
     * only when its play button is visible, so rows that bindSample left without a phrase or
     * without audio keep their record buttons hidden.
     */
    public void setHideLuyenNoi(boolean isHideLuyenNoi) {
        if(isHideLuyenNoi) {
            imvRecordPharse.setVisibility(GONE);
            imvRecordSentence.setVisibility(GONE);
        }else{
            if(imvPlayPharse.getVisibility() == VISIBLE) {
                imvRecordPharse.setVisibility(VISIBLE);
            }
            if(imvPlayAudio.getVisibility() == VISIBLE) {
                imvRecordSentence.setVisibility(VISIBLE);
            }
        }
    }
}
