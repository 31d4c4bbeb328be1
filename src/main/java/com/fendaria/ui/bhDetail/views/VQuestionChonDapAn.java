/*
 * Renders one multiple-choice question with up to five text answers or four image answers, and
 * records the picked option on the question model. setData rebuilds the children from one of three
 * layouts and wires the fifth radio and the audio playback by hand. It then binds the annotated
 * fields with ButterKnife and draws everything through updateViews. A newly checked radio triggers
 * onAnswerCheckedChanged, which reveals that option on the model and redraws without reloading
 * images. For a question outside a group it also notifies the listener. The model's submitted and
 * revealed flags decide the icon each option shows.
 */
package com.fendaria.ui.bhDetail.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.question.BaseQuestionView;
import com.fendaria.ui.luyenTap.question.ReorderListener;
import com.fendaria.ui.objects.question.QuestionChonDapAn;
import com.fendaria.utils.sound.SoundHelper;

import generalUtils.storage.CacheDirs;
import generalUtils.ui.MyApplication;

public class VQuestionChonDapAn extends BaseQuestionView {

    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tvTranslate)
    TextView tvTranslate;
    @BindView(R.id.answers01)
    RadioButton answers01;
    @BindView(R.id.answers02)
    RadioButton answers02;
    @BindView(R.id.v2)
    View divider2;
    @BindView(R.id.answers03)
    RadioButton answers03;
    @BindView(R.id.v3)
    View divider3;
    @BindView(R.id.answers04)
    RadioButton answers04;
    @BindView(R.id.tv_explanation)
    TextView tvExplanation;
    @BindView(R.id.layout_explan)
    LinearLayout layoutExplan;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * The model is shared by updateViews and the check handler. setData assigns it before any
     * drawing reads it.
     */
    private QuestionChonDapAn question;

    /**
     * When true, this selects the in-group layout, is passed to each reveal call, and suppresses
     * the listener callback.
     */
    private boolean inGroup;
    /**
     * These fields are looked up by hand in setData rather than bound by ButterKnife. The
     * text-choice path sets imvPicture, divider4 and answers05, and only the image path sets the
     * imvAnswer fields.
     */
    ImageView imvPicture;
    View divider4;
    RadioButton answers05;

    ImageView imvAnswer1;
    ImageView imvAnswer2;
    ImageView imvAnswer3;
    ImageView imvAnswer4;


    @Override
    protected void initView(Context context, AttributeSet attrs) {

    }


    public VQuestionChonDapAn(Context context) {
        super(context);
    }

    public VQuestionChonDapAn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VQuestionChonDapAn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(QuestionChonDapAn question, ReorderListener listener,boolean inGroup) {
        // The view is rebound many times, so old children are dropped first; otherwise each bind
        // would stack another layout inside this view.
        this.removeAllViews();
        this.question = question;
        this.inGroup=inGroup;
        // listener is not declared here, so it comes from BaseQuestionView.
        this.listener=listener;
        // The image path looks up only the four answer images. The picture, the fifth answer and
        // the audio button are handled only for text choices.
        if(question.choiceIsImage){
            LayoutInflater.from(getContext()).inflate(R.layout.v_question_chon_dap_an_imgs,this);
            imvAnswer1=findViewById(R.id.imvAnswer1);
            imvAnswer2=findViewById(R.id.imvAnswer2);
            imvAnswer3=findViewById(R.id.imvAnswer3);
            imvAnswer4=findViewById(R.id.imvAnswer4);
        }else {
            if(inGroup){
                LayoutInflater.from(getContext()).inflate(R.layout.v_question_chon_dap_an_ingroup,this);
            }else {
                LayoutInflater.from(getContext()).inflate(R.layout.v_question_chon_dap_an,this);
            }
            imvPicture=findViewById(R.id.imv);
            divider4=findViewById(R.id.v4);
            answers05=findViewById(R.id.answers05);

            // answers05 has no @OnCheckedChanged binding, so it is routed here by hand and lands
            // in the default branch of the switch.
            answers05.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onAnswerCheckedChanged(buttonView,isChecked);
                }
            });

            ImageView btnPlayAudio=findViewById(R.id.btnPlayAudio);
            // Without an audio URL, the play button is hidden and the content area gets no click
            // handler. With one, tapping anywhere in the content area plays the audio.
            if(TextUtils.isEmpty(question.audioUrl)){
                btnPlayAudio.setVisibility(View.GONE);
                findViewById(R.id.layoutContentQues).setOnClickListener(null);
            }else {
                btnPlayAudio.setVisibility(View.VISIBLE);
                findViewById(R.id.layoutContentQues).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Searching from the clicked layout finds the play button among its
                        // descendants and hands it to SoundHelper with the URL.
                        SoundHelper.play(question.audioUrl,v.findViewById(R.id.btnPlayAudio));
                    }
                });
            }
        }

        // This must run after inflation, because the generated binding looks up required ids among
        // the current children and throws if a layout lacks one, such as tv_question or
        // radio_group. Each call also attaches fresh check listeners.
        ButterKnife.bind(this);

        // true loads the images; redraws triggered by a check pass false, so pictures are not
        // fetched again.
        updateViews(true);

    }




    @OnCheckedChanged({R.id.answers01, R.id.answers02, R.id.answers03, R.id.answers04})
    protected void onAnswerCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking a radio, for example when updateViews calls setChecked(false) on the other
        // options, fires this handler with false. Only a newly checked button may change the
        // model.
        if (!isChecked) return;
        // Once the question is submitted, taps no longer change the model.
        if(this.question.submitted) return;
        switch (buttonView.getId()) {
            case R.id.answers01:
                question.revealOptionA(inGroup);
                break;
            case R.id.answers02:
                question.revealOptionB(inGroup);
                break;
            case R.id.answers03:
                question.revealOptionC(inGroup);
                break;
            case R.id.answers04:
                question.revealOptionD(inGroup);
                break;
            // Only answers05 reaches this branch, through the listener set in setData.
            default:
                question.revealOptionE(inGroup);
                break;
        }
        updateViews(false);
        // Grouped questions do not report each pick; a standalone question reports with a null
        // argument.
        if(!inGroup && listener!=null ){
            listener.onResult(null);
        }
    }

    private void updateViews(boolean bindImage) {
        // The question, translation and explanation are refreshed before the image-mode branch
        // returns, so they show in both modes.
        tvQuestion.setText(Html.fromHtml(question.strippedQuestion()));

        if (TextUtils.isEmpty(question.translatedQuestion)) {
            tvTranslate.setVisibility(GONE);
        } else {
            tvTranslate.setVisibility(VISIBLE);
            // The translation is wrapped in parentheses: Hello becomes (Hello).
            tvTranslate.setText(String.format("(%s)", question.translatedQuestion));
        }

        // The explanation shows only after submission and only when it is non-empty.
        if (question.submitted && !TextUtils.isEmpty(question.explanation)) {
            layoutExplan.setVisibility(VISIBLE);
            tvExplanation.setText(Html.fromHtml(question.explanation));
        } else {
            layoutExplan.setVisibility(GONE);
        }


        // Image choices return here and skip the question picture and the five text options.
        if(question.choiceIsImage){
            updateImageAnswers(bindImage);
            return;
        }

        // With bindImage false, the picture already loaded is kept and only its visibility is
        // updated.
        if (question.formattedImageUrl() != null) {
            imvPicture.setVisibility(View.VISIBLE);
            if(bindImage) {
                MyApplication.getImageLoader().displayImage(question.formattedImageUrl(), imvPicture);
            }
        } else {
            imvPicture.setVisibility(View.GONE);
        }

        // Options A and B come without a divider; C, D and E each show or hide the divider passed
        // with them.
        updateRadioOption(question.revealedA, question.containsOkMarker(question.optionA), question.formatOptionA(), answers01, null);
        updateRadioOption(question.revealedB, question.containsOkMarker(question.optionB), question.formatOptionB(), answers02, null);
        updateRadioOption(question.revealedC, question.containsOkMarker(question.optionC), question.formatOptionC(), answers03, divider2);
        updateRadioOption(question.revealedD, question.containsOkMarker(question.optionD), question.formatOptionD(), answers04, divider3);
        updateRadioOption(question.revealedE, question.containsOkMarker(question.optionE), question.formatOptionE(), answers05, divider4);
    }

    private void updateImageAnswers(boolean bindImage){

        updateImageOption(question.revealedA, question.containsOkMarker(question.optionA), question.optionA, imvAnswer1, answers01, null, bindImage);
        updateImageOption(question.revealedB, question.containsOkMarker(question.optionB), question.optionB, imvAnswer2, answers02, null, bindImage);
        updateImageOption(question.revealedC, question.containsOkMarker(question.optionC), question.optionC, imvAnswer3, answers03, divider2, bindImage);
        updateImageOption(question.revealedD, question.containsOkMarker(question.optionD), question.optionD, imvAnswer4, answers04, divider3, bindImage);
    }

    /**
     * An empty option hides its radio and divider and returns, so a question with three options
     * shows only A to C. Before submission, a revealed option is drawn checked. After submission,
     * a revealed option shows ic_ok if its text has the correct marker and ic_fail otherwise,
     * while unrevealed options are drawn unchecked. For example, with A revealed but wrong, A
     * shows ic_fail and the correct C stays unchecked.
     */
    private void updateRadioOption(boolean reveal, boolean containsOk, String optionHtml, RadioButton radio, View divider) {
        if (TextUtils.isEmpty(optionHtml)) {
            radio.setVisibility(View.GONE);
            if (null != divider)
                divider.setVisibility(View.GONE);
            return;
        }

        if (question.submitted) {
            if (reveal) {
                if (containsOk) {
                    radio.setButtonDrawable(R.drawable.ic_ok);
                } else {
                    radio.setButtonDrawable(R.drawable.ic_fail);
                }
            } else {
                radio.setButtonDrawable(R.drawable.ic_radio_unchecked);
                radio.setChecked(false);
            }
        } else {
            if (reveal) {
                radio.setButtonDrawable(R.drawable.ic_radio_checked);
                radio.setChecked(true);
            } else {
                radio.setButtonDrawable(R.drawable.ic_radio_unchecked);
                radio.setChecked(false);
            }
        }

        if (!TextUtils.isEmpty(optionHtml))
            radio.setText(Html.fromHtml(optionHtml));
        radio.setVisibility(View.VISIBLE);
        if (null != divider)
            divider.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same state rules as updateRadioOption, with two additions. After submission, a
     * correct option that was not revealed gets blue text. Before submission, the text is reset to
     * black. The option image is fetched only when bindImage is true.
     */
    private void updateImageOption(boolean reveal, boolean containsOk, String optionHtml, ImageView imageView, RadioButton radio, View divider, boolean bindImage) {
        if (TextUtils.isEmpty(optionHtml)) {
            radio.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            if (null != divider)
                divider.setVisibility(View.GONE);
            return;
        }
        if (question.submitted) {
            if (reveal) {
                if (containsOk) {
                    radio.setButtonDrawable(R.drawable.ic_ok);
                } else {
                    radio.setButtonDrawable(R.drawable.ic_fail);
                }
            } else {
                radio.setButtonDrawable(R.drawable.ic_radio_unchecked);
                radio.setChecked(false);
                if (containsOk) {
                    radio.setTextColor(Color.BLUE);
                }
            }
        } else {
            radio.setTextColor(Color.BLACK);
            if (reveal) {
                radio.setButtonDrawable(R.drawable.ic_radio_checked);
                radio.setChecked(true);
            } else {
                radio.setButtonDrawable(R.drawable.ic_radio_unchecked);
                radio.setChecked(false);
            }
        }
        if(bindImage) {
            // the option text is the image name, possibly carrying the "-ok" marker
            String imageUrl = optionHtml.replace("-ok", "");

            // The bare name is resolved through CacheDirs into a path the image loader can open.
            imageUrl=CacheDirs.resolvePath(imageUrl);
            MyApplication.getImageLoader().displayImage(imageUrl, imageView);
        }
        radio.setVisibility(View.VISIBLE);
        if (null != divider)
            divider.setVisibility(View.VISIBLE);
    }


}
