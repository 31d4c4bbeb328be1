/*
 * Shows a multiple-choice question for one word and grades it as soon as an option is checked. The
 * constructor inflates the layout and binds the views, then setInitData stores the question and
 * listener and configures what the info panel reveals for each type. Checking a radio option calls
 * the base submitAnswer, which this class answers through isAnswerCorrect. That call also reveals
 * the full word info after grading.
 */
package com.fendaria.ui.ontu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.views.ViewVocaInfo;

import java.util.Random;

public class VQuestionChoTuDoanNghia extends OnTuViewBaseQuestion {

    @BindView(R.id.vListRadio)
    VListRadio vListRadio;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvAnswerExplan)
    TextView tvAnswerExplan;
    @BindView(R.id.layoutAnswer)
    LinearLayout layoutAnswer;
    @BindView(R.id.tvTitleQues)
    TextView tvTitleQues;
    @BindView(R.id.viewVocaInfo)
    ViewVocaInfo viewVocaInfo;

    private ChoiceQuestionItem question;

    /**
     * Lets the base class reach the question this view shows.
     */
    @Override
    protected QuestionItem getQuestion() {
        return question;
    }

    /**
     * Call once after construction. setupViews reads question and the bound views.
     */
    public void setInitData(ChoiceQuestionItem question, OnAnswerListener listener) {
        this.question = question;
        this.listener = listener;
        setupViews();
    }

    public VQuestionChoTuDoanNghia(Context context) {
        super(context);
        initView(context);
    }

    public VQuestionChoTuDoanNghia(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public boolean submitAnswer() {
        return super.submitAnswer();
    }

    @Override
    protected boolean isAnswerCorrect() {
        boolean isCorrect = vListRadio.checkAnswer();
        viewVocaInfo.showInfoButton();
        viewVocaInfo.showAudio();
        viewVocaInfo.showIconIfSet();
        viewVocaInfo.showVocaText();
        return isCorrect;
    }

    /**
     * Needs question set and views bound, so it runs only from setInitData.
     */
    private void setupViews() {
        VocabularyObj vocabulary = question.vocabulary;

        viewVocaInfo.setData(vocabulary);
        viewVocaInfo.setHideLuyenNoi(true);
        int type = question.type;
        switch (type) {
            // Type 3 shows only the meaning, so the options are picked from it alone.
            case 3:
                viewVocaInfo.hideAll();
                viewVocaInfo.showMeaning();
                break;

            case 2:
                viewVocaInfo.hideAll();
                viewVocaInfo.showAudio();

                // nextInt(10) gives 0 to 9, and only 6 to 9 pass, so the word text shows about 40%
                // of the time.
                int r = new Random().nextInt(10);
                if (r > 5)
                    viewVocaInfo.showVocaText();

                viewVocaInfo.layoutVocaClick();
                break;

            // Type 1 shows the written word with audio but hides examples.
            case 1:
                viewVocaInfo.hideAll();

                viewVocaInfo.setShowExamples(false);
                viewVocaInfo.showVocaText();
                viewVocaInfo.showAudio();

                viewVocaInfo.layoutVocaClick();
                break;
        }
        viewVocaInfo.setShowTranslate(false);

        vListRadio.setData(question.type, vocabulary, question.choices);
        // Any check change submits at once, so there is no separate confirm step.
        vListRadio.setOnCheckChange(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                submitAnswer();
            }
        });
    }

    /**
     * In the layout editor the view is inflated but not bound, so bound fields stay null there.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.v_ques_cho_tu_doan_nghia, this);
        if (isInEditMode())
            return;
        ButterKnife.bind(this);
    }
}
