/*
 * Shows a fill-in-the-blank question as one line of HTML text and lets the user fill the blank
 * through an input dialog. setData stores a QuestionInputAnswer and renders it. Tapping the text
 * opens a dialog prefilled with the current userInput. A non-blank reply is trimmed, written back
 * to question.userInput and rendered again. The colors in the line depend on whether the question
 * has an answer, whether it is submitted, and whether the user has typed anything.
 */
package com.fendaria.ui.bhDetail.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.question.BaseQuestionView;
import com.fendaria.ui.objects.question.QuestionInputAnswer;
import com.fendaria.utils.sound.VPlayAudio;

import generalUtils.helpers.AndroidUtils;
import generalUtils.ui.MyApplication;
import generalUtils.ui.dialogs.DialogHelper;

public class VQuestionDienTuVaoChoTrong extends BaseQuestionView implements View.OnClickListener {
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.imvIconQues)
    ImageView imvIconQues;
    @BindView(R.id.vSeparateChild)
    View vSeparateChild;
    /**
     * Read by renderQuestion, the tap handler and the dialog callback, so setData must run before
     * the text can be tapped.
     */
    private QuestionInputAnswer question;

    public VQuestionDienTuVaoChoTrong(Context context) {
        super(context);
    }

    public VQuestionDienTuVaoChoTrong(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VQuestionDienTuVaoChoTrong(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context mContext, AttributeSet attrs) {
        LayoutInflater.from(mContext).inflate(R.layout.v_question_dien_tu_cho_trong, this);
        ButterKnife.bind(this);

        // The image stays hidden until renderQuestion finds an image URL.
        this.imvIconQues.setVisibility(View.GONE);
        this.tvQuestion.setOnClickListener(this);
    }

    public void setData(QuestionInputAnswer data) {
        this.question = data;

        this.renderQuestion();
    }

    private void renderQuestion() {
        // Plain black text is the base, so only the font tags below color the blank or the answer.
        this.tvQuestion.setTypeface(Typeface.DEFAULT);
        this.tvQuestion.setTextColor(Color.BLACK);
        String questionText;

        // Show image if available
        if (this.question.formattedImageUrl() != null) {
            // formattedImageUrl is called a second time for the load, and the loader from
            // MyApplication puts the picture into imvIconQues.
            this.imvIconQues.setVisibility(View.VISIBLE);
            MyApplication.getImageLoader().displayImage(this.question.formattedImageUrl(), this.imvIconQues);
        } else {
            this.imvIconQues.setVisibility(View.GONE);
        }

        // Build the question text depending on the user input and the submit state
        if (TextUtils.isEmpty(this.question.answer)) {
            // With no answer there is nothing to fill, so only beforeBlank is shown and afterBlank
            // is left out; onClick ignores taps in this case too.
            questionText = this.question.beforeBlank;
        } else {
            if (this.question.submitted) {
                // if no user input answer => show correct answer
                if (this.question.userInput == null) {
                    // Submitted without any input: the expected answer appears in orange where the
                    // blank was.
                    questionText = this.question.beforeBlank + " <font color=\"#FF8000\">"
                            + this.question.answer + "</font> " + this.question.afterBlank;
                } else {
                    // question.isCorrect() decides the result, and a right input is shown as the
                    // stored answer in blue, not as what was typed. In the wrong case, beforeBlank
                    // "I", answer "am", userInput "is" and afterBlank "here" give "I", then a red
                    // underlined "is", then an orange " (am)", then " here".
                    if (this.question.isCorrect()) {
                        // user input is correct, show blue
                        questionText = this.question.beforeBlank + " <font color=\"#0000FF\">"
                                + this.question.answer + "</font> " + this.question.afterBlank;
                    } else {
                        // user input is wrong, show red and correct answer
                        questionText = this.question.beforeBlank + " <font color=\"#FF0000\"><u>"
                                + this.question.userInput + "</u></font><font color=\"#FF8000\">"
                                + " (" + this.question.answer + ")" + "</font> " + this.question.afterBlank;
                    }
                }
            } else {
                if (this.question.userInput != null) { // not submitted but user has input => show the input
                    // Typed but not submitted: the input goes in orange, with no judgement of
                    // right or wrong yet.
                    questionText = this.question.beforeBlank + " <font color=\"#FF8000\">"
                            + this.question.userInput + "</font> " + this.question.afterBlank;
                } else { // not submit and no user input yet
                    // The dotted run marks the empty blank, and replace turns each double space
                    // into one. For example, beforeBlank "I " gives "I  ......... ", which becomes
                    // "I ......... ".
                    questionText = (this.question.beforeBlank + " ......... " + this.question.afterBlank).replace("  ", " ");
                }
            }
        }

        // Html.fromHtml turns the font and u tags into colored and underlined spans, and the
        // question parts and input are read as HTML along with them.
        this.tvQuestion.setText(Html.fromHtml(questionText));

        // Questions inside a paragraph hide the separator line, while standalone ones show it.
        if (this.question.inParagraph)
            this.vSeparateChild.setVisibility(View.GONE);
        else this.vSeparateChild.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(this.question.answer)) return; // there's no answer to fill. Just ignore

        if (this.question.submitted) return; // test submitted. Not allow to change the answer

        VPlayAudio.releaseController();

        // The dialog is prefilled with the current userInput, and passing false for
        // allowEmptyInput keeps its confirm button disabled while the field is empty.
        DialogHelper.createMaterialBuilder(getContext())
                .content(R.string.input_answer)
                .input(null, this.question.userInput, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Whitespace-only text gets past the dialog's empty check, so it is caught
                        // here: a toast is shown and userInput keeps its old value.
                        if (TextUtils.isEmpty(input.toString().trim())) {
                            AndroidUtils.showToastResource(R.string.not_empty);
                            return;
                        }

                        // The trimmed text is stored on the question object itself, and the redraw
                        // shows it in orange because the question was not submitted when tapped.
                        VQuestionDienTuVaoChoTrong.this.question.userInput = input.toString().trim();
                        renderQuestion();
                    }
                })
                .build()
                .show();
    }
}
