/*
 * Shows a free-text question with an edit box and, once submitted, a right or wrong mark with the
 * expected answer. A TextWatcher writes every edit, trimmed, straight into question.userInput, so
 * the question object holds the typed answer without a separate save step. setData renders the
 * question text, the stored input and the result state.
 */
package com.fendaria.ui.bhDetail.views;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.question.BaseQuestionView;
import com.fendaria.ui.objects.question.QuestionInputAnswer;

public class VQuestionInputAnswer extends BaseQuestionView {
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.edtAnswer)
    EditText edtAnswer;
    @BindView(R.id.tvStatusIcon)
    TextView tvStatusIcon;
    @BindView(R.id.tvDapAn)
    TextView tvDapAn;
    @BindView(R.id.layoutAnswer)
    LinearLayout layoutAnswer;

    private QuestionInputAnswer question;

    public VQuestionInputAnswer(Context context) {
        super(context);
    }

    public VQuestionInputAnswer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VQuestionInputAnswer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context mContext, AttributeSet attrs) {
        LayoutInflater.from(mContext).inflate(R.layout.v_question_input_answer, this);
        ButterKnife.bind(this);

        this.edtAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The null check covers edits made before setData supplies a question. Because
                // renderAnswer also calls setText, the watcher rewrites userInput with its trimmed
                // value during rendering, and a null userInput becomes an empty string.
                if (question != null) question.userInput = s.toString().trim();
            }
        });
    }

    public void setData(QuestionInputAnswer data) {
        this.question = data;

        this.renderAnswer();
    }

    private void renderAnswer() {
        // The question text is read as HTML, so its tags become styled spans.
        tvQuestion.setText(Html.fromHtml(this.question.question));

        if (!TextUtils.isEmpty(this.question.userInput)) {
            edtAnswer.setText(this.question.userInput);
            // Puts the cursor at the end of the restored text.
            edtAnswer.setSelection(this.question.userInput.length());
        } else {
            edtAnswer.setText("");
        }

        if (this.question.submitted) {
            // Once the question is submitted, the box is locked and the result row is shown.
            edtAnswer.setEnabled(false);
            layoutAnswer.setVisibility(View.VISIBLE);
            // The result comes from the question's correct field. A right answer shows only the
            // correct icon, and a wrong one shows the incorrect icon, the dap_an label and the
            // expected answer.
            if (this.question.correct) {
                tvDapAn.setVisibility(View.GONE);
                tvStatusIcon.setText("");
                tvStatusIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.correct, 0, 0, 0);
            } else {
                tvStatusIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.incorect, 0, 0, 0);
                tvStatusIcon.setText(R.string.dap_an);
                tvDapAn.setVisibility(View.VISIBLE);
                tvDapAn.setText(this.question.answer);
            }
        } else {
            // An unsubmitted question opens the box again and hides the result row, which a view
            // reused for another question needs.
            edtAnswer.setEnabled(true);
            layoutAnswer.setVisibility(View.GONE);
        }
    }
}
