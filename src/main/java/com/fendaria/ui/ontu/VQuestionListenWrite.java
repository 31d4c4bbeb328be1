/*
 * Shows a typed-answer question: the user hears or reads a clue, types the word and taps the check
 * button. Construction inflates and binds the views, and setInitData sets the clue and a hint
 * giving the answer's length. Tapping check calls the base submitAnswer, which this class answers
 * through isAnswerCorrect. That call locks the input, and the result is then shown as a correct
 * icon or the right word.
 */
package com.fendaria.ui.ontu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.views.ViewVocaInfo;

import java.util.Random;

public class VQuestionListenWrite extends OnTuViewBaseQuestion {

    @BindView(R.id.edtAnswer)
    EditText edtAnswer;
    @BindView(R.id.viewVocaInfo)
    ViewVocaInfo viewVocaInfo;
    @BindView(R.id.layoutAnswer)
    LinearLayout layoutAnswer;
    @BindView(R.id.tvStatusIcon)
    TextView tvStatusIcon;
    @BindView(R.id.tvDapAn)
    TextView tvDapAn;
    @BindView(R.id.tvVocaInfo)
    TextView tvVocaInfo;
    @BindView(R.id.btnKiemtra)
    Button btnKiemtra;

    private ListenWriteQuestionItem question;

    public VQuestionListenWrite(Context context) {
        super(context);
        initView(context);
    }

    public VQuestionListenWrite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * In the layout editor nothing is inflated or bound.
     */
    private void initView(Context context) {
        if (isInEditMode())
            return;
        LayoutInflater.from(context).inflate(R.layout.v_ques_listen_write, this);
        ButterKnife.bind(this);
    }

    @Override
    protected QuestionItem getQuestion() {
        return question;
    }

    /**
     * Must run after construction, because it reads bound views and question.answerText.
     */
    public void setInitData(ListenWriteQuestionItem question, OnAnswerListener listener) {
        this.question = question;
        this.listener = listener;

        viewVocaInfo.setData(question.vocabulary);
        viewVocaInfo.setHideLuyenNoi(true);

        int type = question.type;
        switch (type) {
            case 4: {
                // The hint tells the answer's length, so "apple" gives a hint ending in 5 and the
                // resource text.
                String hint = getContext().getString(R.string.nhap_nghe_duoc) + ": " + question.answerText.length() + " "
                        + getContext().getString(R.string.ky_tu);
                edtAnswer.setHint(hint);
                // Type 4 is pure listening, so only the audio is shown.
                viewVocaInfo.setShowOnlyAudio();
                viewVocaInfo.layoutVocaClick();
                break;
            }
            case 5: {
                viewVocaInfo.hideAll();
                viewVocaInfo.showMeaning();

                // Values 6 to 9 of 0 to 9 pass, so about 40% of type 5 questions also offer audio
                // and icon.
                int r = new Random().nextInt(10);
                if (r > 5) {
                    viewVocaInfo.showAudio();
                    viewVocaInfo.showIconIfSet();
                    viewVocaInfo.layoutVocaClick();
                }

                String hint = getContext().getString(R.string.hint_input_tu_match_nghia) + ": " + question.answerText.length() + " "
                        + getContext().getString(R.string.ky_tu);
                edtAnswer.setHint(hint);
                break;
            }
        }
    }

    @Override
    protected boolean isAnswerCorrect() {
        // Input is trimmed and lowercased, but the stored answer is only lowercased, so " Apple "
        // matches "apple" or "Apple".
        String input = edtAnswer.getText().toString().trim().toLowerCase();
        edtAnswer.clearFocus();
        // Removing focusability blocks editing once the answer is graded.
        edtAnswer.setFocusable(false);
        edtAnswer.setFocusableInTouchMode(false);

        return question.answerText.toLowerCase().equals(input);
    }

    /**
     * The check button is hidden after one tap, so each question is graded once from this view.
     */
    @OnClick(R.id.btnKiemtra)
    public void btnKiemtraClick() {

        boolean answerCorrect = submitAnswer();
        btnKiemtra.setVisibility(GONE);
        layoutAnswer.setVisibility(VISIBLE);

        viewVocaInfo.showInfoButton();
        viewVocaInfo.showAudio();
        viewVocaInfo.showIconIfSet();
        viewVocaInfo.showVocaText();

        if (answerCorrect) {
            tvDapAn.setVisibility(GONE);
            tvStatusIcon.setText("");
            tvStatusIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.correct, 0, 0, 0);
        } else {
            // On a wrong answer the correct word is shown in place of the correct icon.
            tvDapAn.setText(question.vocabulary.word);
        }
    }

    /**
     * Only asks for focus, and false leaves focus unchanged.
     */
    public void focusInput(boolean isFocus) {
        if (isFocus) {
            edtAnswer.requestFocus();
        }
    }
}
