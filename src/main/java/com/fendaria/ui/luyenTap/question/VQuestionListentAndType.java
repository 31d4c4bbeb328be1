/*
 * Shows a listen-and-type question and grades the typed text. initView inflates the layout and
 * registers this view as vKetQua's result callback. setData then loads the question, auto-plays
 * its audio and restores any earlier submission. getResult grades the normalized input, shows a
 * correct or incorrect mark, notifies the listener and, on success, schedules a move to the next
 * question after one second. onDetachedFromWindow cancels that pending move.
 */
package com.fendaria.ui.luyenTap.question;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.ActivityLuyenTap;
import com.fendaria.ui.luyenTap.VKetQua;
import com.fendaria.ui.objects.question.QuestionSentenceReorder;
import com.fendaria.utils.sound.SoundHelper;

import generalUtils.helpers.AndroidUtils;
import generalUtils.ui.MyApplication;

public class VQuestionListentAndType extends BaseQuestionView implements VKetQua.ResultCallback {
    @BindView(R.id.tvHuongDan)
    TextView tvHuongDan;
    @BindView(R.id.imvQuesIcon)
    ImageView imvQuesIcon;
    @BindView(R.id.imvCorrectStatus)
    ImageView imvCorrectStatus;
    @BindView(R.id.imvPlayAudioQues)
    ImageView imvPlayAudioQues;
    @BindView(R.id.editAnswer)
    public EditText editAnswer;
    @BindView(R.id.tvDapAn)
    TextView tvDapAn;
    @BindView(R.id.vKetQua)
    VKetQua vKetQua;
    private QuestionSentenceReorder question;
    /**
     * Advances only when the view's context is an ActivityLuyenTap; in any other context the
     * posted run does nothing.
     */
    private Runnable autoNextRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() instanceof ActivityLuyenTap) {
                ((ActivityLuyenTap) getContext()).btnNextClick(null);
            }
        }
    };

    public VQuestionListentAndType(Context context) {
        super(context);
    }

    public VQuestionListentAndType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VQuestionListentAndType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.v_question_listen_and_type, this);
        ButterKnife.bind(this);

        tvHuongDan.setText(R.string.huong_dan_listent_type);
        // The close button of the result panel is hidden, so the result panel is dismissed only
        // through the flow of the next question.
        vKetQua.btnClose.setVisibility(GONE);
        vKetQua.setResultCallback(this);

        // The keyboard's Done action is routed through the result button's click, so it takes the
        // same grading path as a tap, while other actions stay with the default handling.
        editAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    vKetQua.btnXemKetQua.performClick();
                    return true;
                } else {
                    return false;
                }
            }
        });

        editAnswer.requestFocus();
    }

    /**
     * setData must be called before the audio button or grading is used, because both read
     * question and listener.
     */
    public void setData(QuestionSentenceReorder question, ReorderListener listener) {
        this.question = question;
        this.listener = listener;

        showQuestionInfo();
        // showQuestionInfo has just set this visibility, so audio auto-plays only when
        // question.audio is non-empty.
        if (imvPlayAudioQues.getVisibility() == VISIBLE) {
            imvPlayAudioQues.performClick();
        }

        // A submitted question is shown read-only, with its answer, mark and stored score of 1 of
        // 1 or 0 of 1, and it is never re-graded.
        if (question.submitted) {
            tvDapAn.setVisibility(VISIBLE);
            imvCorrectStatus.setVisibility(VISIBLE);
            editAnswer.setEnabled(false);
            VKetQua.Score2 score;
            if (question.correct) {
                score = new VKetQua.Score2(1, 1);
                imvCorrectStatus.setImageResource(R.drawable.correct);
            } else {
                score = new VKetQua.Score2(0, 1);
                imvCorrectStatus.setImageResource(R.drawable.incorect);
            }
            vKetQua.showResult(score);
        } else {
            // Without a submission the input is re-enabled and the mark hidden, but the answer
            // text keeps whatever visibility it already has.
            editAnswer.setEnabled(true);
            imvCorrectStatus.setVisibility(GONE);
        }
    }

    private void showQuestionInfo() {
        tvDapAn.setText(question.getDisplayText());
        // The question icon is always hidden in this view.
        imvQuesIcon.setVisibility(GONE);

        if (TextUtils.isEmpty(question.audio)) {
            imvPlayAudioQues.setVisibility(GONE);
        } else {
            imvPlayAudioQues.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.imvPlayAudioQues)
    void clickImvPlayAudioQues() {
        SoundHelper.playWithAltIcon(question.getAudio(), imvPlayAudioQues);
    }

    @Override
    public VKetQua.Score2 getResult() {
        VKetQua.Score2 score;

        // The input is trimmed and lowercased in the default locale. replace makes a single pass
        // over double spaces, so three spaces between words become two: "a   b" becomes "a  b".
        String answer = editAnswer.getText().toString().trim().replace("  ", " ").toLowerCase();
        imvCorrectStatus.setVisibility(VISIBLE);

        // Đáp án đúng
        if (question.checkAnswer(answer)) {
            score = new VKetQua.Score2(1, 1);
            imvCorrectStatus.setImageResource(R.drawable.correct);
            // A correct answer leaves the input enabled and posts the advance 1000 ms later on the
            // main handler.
            MyApplication.getMainHandler().postDelayed(autoNextRunnable, 1000);
            listener.onOrderChecked(true);
        } else {
            score = new VKetQua.Score2(0, 1);
            imvCorrectStatus.setImageResource(R.drawable.incorect);
            // A wrong answer locks the field and closes the keyboard, so no second attempt can be
            // typed.
            editAnswer.setEnabled(false);
            AndroidUtils.hideSoftInput(getContext(), editAnswer);
            listener.onOrderChecked(false);
        }

        // Both branches report onOrderChecked before onResult(null).
        listener.onResult(null);
        return score;
    }

    @Override
    public void showAnswers() {
        tvDapAn.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback keeps a pending advance from reaching the activity after the view
        // has left the window.
        MyApplication.getMainHandler().removeCallbacks(autoNextRunnable);
        super.onDetachedFromWindow();
    }
}
