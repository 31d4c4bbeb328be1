/*
 * Renders one item of a matching question and styles it by side. setData records the item and
 * whether it is on the answer side. It then sets the background, padding and index-badge
 * placement, shows the image or HTML text only when present, and colours the row by its matched
 * flag when the item is enabled. setSelected switches the background between a strong and a light
 * shade for the row's side. It relies on isAnswerSide, which stays false until setData sets it.
 */
package com.fendaria.ui.bhDetail.views.qMatching;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.question.QuestionMatching.QuestionMatchingChild;

import generalUtils.ui.MyApplication;

public class VQuestionMatchingChild extends LinearLayout {
    @BindView(R.id.imvIconChild)
    ImageView imvIconChild;
    @BindView(R.id.tvQuestionChild)
    TextView tvQuestionChild;
    @BindView(R.id.layoutBg)
    LinearLayout layoutBg;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.layoutRootChild)
    View layoutRootChild;

    /**
     * Read by the parent view when it rewrites the question's items after a pairing.
     */
    public QuestionMatchingChild childData;
    public boolean isAnswerSide;

    public VQuestionMatchingChild(Context context) {
        super(context);
        initView(context, null);
    }

    public VQuestionMatchingChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.v_question_matching_child, this);
        ButterKnife.bind(this);
    }

    public void setData(QuestionMatchingChild data, boolean isAnswerSide) {
        this.childData = data;
        this.isAnswerSide = isAnswerSide;
        // Non-answer rows get no top padding, and answer rows get no bottom padding.
        int paddingSmall = getResources().getDimensionPixelOffset(com.payment.R.dimen.spacing_small);
        if (!isAnswerSide) {
            layoutBg.setBackgroundColor(getResources().getColor(com.payment.R.color.blue_light));
            layoutRootChild.setPadding(paddingSmall, 0, paddingSmall, paddingSmall);
        } else {
            layoutRootChild.setPadding(paddingSmall, paddingSmall, paddingSmall, 0);
        }

        // TextUtils.isEmpty is true for both null and "", so a missing URL hides the image.
        if (TextUtils.isEmpty(data.getImageUrl())) {
            imvIconChild.setVisibility(View.GONE);
        } else {
            imvIconChild.setVisibility(View.VISIBLE);
            MyApplication.getImageLoader().displayImage(data.getImageUrl(), imvIconChild);
        }

        // Question text is rendered as HTML and is hidden when it is null or empty.
        if (TextUtils.isEmpty(data.question)) {
            tvQuestionChild.setVisibility(View.GONE);
        } else {
            tvQuestionChild.setVisibility(View.VISIBLE);
            tvQuestionChild.setText(Html.fromHtml(data.question));
        }

        // The casts require tvIndex and layoutBg to have FrameLayout.LayoutParams from the
        // inflated layout; any other parent type throws ClassCastException.
        if (!isAnswerSide) {
            ((FrameLayout.LayoutParams) tvIndex.getLayoutParams()).gravity = Gravity.BOTTOM;
            tvIndex.requestLayout();

            ((FrameLayout.LayoutParams) layoutBg.getLayoutParams()).topMargin = 0;
            // On the non-answer side, the index badge is visible only for enabled items; the
            // answer side keeps its layout visibility.
            if(data.enabled) {
                tvIndex.setVisibility(VISIBLE);
            }else{
                tvIndex.setVisibility(GONE);
            }
        }
        // Appending "" turns the index into text; setText with a bare int would be read as a
        // resource id.
        tvIndex.setText(data.index + "");
        // Correct or wrong colouring is applied only to enabled items.
        if(data.enabled){
            setAnswer(data.matched);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Answer-side rows use yellow_bold when selected and yellow otherwise. The other side uses
        // blue_header and blue_light, the same light blue that setData applies.
        if (selected) {
            if (isAnswerSide) {
                layoutBg.setBackgroundColor(getResources().getColor(com.payment.R.color.yellow_bold));
            } else {
                layoutBg.setBackgroundColor(getResources().getColor(com.payment.R.color.blue_header));
            }
        } else {
            if (isAnswerSide) {
                layoutBg.setBackgroundColor(getResources().getColor(com.payment.R.color.yellow));
            } else {
                layoutBg.setBackgroundColor(getResources().getColor(com.payment.R.color.blue_light));
            }
        }
        // super also updates the view's own selected state, not only the colours.
        super.setSelected(selected);
    }

    /**
     * Correct answers get blue text with a blue badge and wrong answers get red. On the non-answer
     * side the badge is then overwritten with circle_blue_light, so only the text colour shows the
     * result there.
     */
    public void setAnswer(boolean isCorrect) {
        if (isCorrect) {
            tvQuestionChild.setTextColor(Color.BLUE);
            tvIndex.setBackgroundResource(R.drawable.circle_blue);
        } else {
            tvQuestionChild.setTextColor(Color.RED);
            tvIndex.setBackgroundResource(R.drawable.circle_red);
        }
        if(!isAnswerSide){
            tvIndex.setBackgroundResource(R.drawable.circle_blue_light);
        }
    }
}
