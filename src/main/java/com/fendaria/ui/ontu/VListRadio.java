/*
 * Shows up to five answer rows as radio buttons for one vocabulary question and marks the picked
 * row right or wrong. setData hides unused rows and fills each button with the choice's word in
 * mode 3 or its meaning otherwise. The shared click handler keeps a single button checked by hand.
 * The first new pick goes once to the listener from setOnCheckChange. Later new picks, or every
 * pick when no listener is set, run checkAnswer, which compares the checked choice with
 * correctAnswer and swaps in a result icon and text.
 */
package com.fendaria.ui.ontu;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.VocabularyObj;

import java.util.ArrayList;

public class VListRadio extends LinearLayout {
    @BindView(R.id.answers01)
    RadioButton answers01;
    @BindView(R.id.answers02)
    RadioButton answers02;
    @BindView(R.id.answers03)
    RadioButton answers03;
    @BindView(R.id.answers04)
    RadioButton answers04;
    @BindView(R.id.answers05)
    RadioButton answers05;
    @BindView(R.id.layoutAnswer1)
    LinearLayout layoutAnswer1;
    @BindView(R.id.layoutAnswer2)
    LinearLayout layoutAnswer2;
    @BindView(R.id.layoutAnswer3)
    LinearLayout layoutAnswer3;
    @BindView(R.id.layoutAnswer4)
    LinearLayout layoutAnswer4;
    @BindView(R.id.layoutAnswer5)
    LinearLayout layoutAnswer5;
    @BindView(R.id.v2)
    View divider2;
    @BindView(R.id.v3)
    View divider3;
    @BindView(R.id.v4)
    View divider4;

    private ArrayList<VocabularyObj> choices;
    private VocabularyObj correctAnswer;
    /**
     * Index i here lines up with choices.get(i) in setData and checkAnswer, so at most five
     * choices fit.
     */
    private RadioButton[] answerButtons;
    private View selectedView;
    private int mode;
    private CompoundButton.OnCheckedChangeListener checkChangeListener;
    /**
     * Set after the listener's first call and nothing resets it, so the listener hears only one
     * pick for the life of this view.
     */
    private boolean listenerNotified = false;

    public VListRadio(Context context) {
        super(context);
        initViews(context, null);
    }

    public VListRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.v_list_radio, this);
        // In the layout editor the rows are inflated without bindings or click handlers.
        if (isInEditMode()) return;
        ButterKnife.bind(this);
        answerButtons = new RadioButton[]{answers01, answers02, answers03, answers04, answers05};
        //OnClicks
        OnClickListener listenerClicks = new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (RadioButton radio : answerButtons) {
                    radio.setChecked(false);
                }
                // The test compares the exact runtime class, so a click on a view of any other
                // class leaves all buttons unchecked.
                if (v.getClass().equals(RadioButton.class)) {
                    RadioButton rb = (RadioButton) v;
                    rb.setChecked(true);
                    // Clicking the already selected button only re-checks it, so neither the
                    // listener nor checkAnswer runs twice for the same pick.
                    if (v != selectedView) {
                        if (checkChangeListener != null && !listenerNotified) {
                            checkChangeListener.onCheckedChanged(rb, true);
                            listenerNotified = true;
                        } else
                            checkAnswer();
                    }
                    selectedView = v;
                }
            }
        };
        for (RadioButton rdb : answerButtons) {
            rdb.setOnClickListener(listenerClicks);
        }
    }

    public void setOnCheckChange(CompoundButton.OnCheckedChangeListener listener) {
        checkChangeListener = listener;
    }

    public void setData(int mode, VocabularyObj correctAnswer, ArrayList<VocabularyObj> choices) {
        this.mode = mode;
        this.correctAnswer = correctAnswer;
        this.choices = choices;
        // Rows are only ever hidden here, never shown again. For example, 3 choices hide rows 4
        // and 5 and separators divider3 and divider4.
        if (choices.size() <= 4) {
            divider4.setVisibility(View.GONE);
            layoutAnswer5.setVisibility(View.GONE);
        }
        if (choices.size() <= 3) {
            divider3.setVisibility(View.GONE);
            layoutAnswer4.setVisibility(View.GONE);
        }
        if (choices.size() <= 2) {
            divider2.setVisibility(View.GONE);
            layoutAnswer3.setVisibility(View.GONE);
        }
        // Map data
        Spanned text;
        for (int i = 0; i < choices.size(); i++) {
            VocabularyObj choice = choices.get(i);
            // Html.fromHtml renders any markup stored in word or meaning instead of showing it as
            // tags.
            if (mode == 3) {
                text = Html.fromHtml(choice.word);
            } else {
                text = Html.fromHtml(choice.meaning);
            }
            answerButtons[i].setText(text);
        }
    }

    /**
     * Returns the result for the first checked button among the first choices.size() buttons, or
     * false when none is checked; the text and icon change on that button only.
     */
    public boolean checkAnswer() {
        for (int i = 0; i < choices.size(); i++) {
            RadioButton rdb = answerButtons[i];
            if (rdb.isChecked()) {
                boolean correct = choices.get(i).equals(correctAnswer);
                rdb.setText(buildResultText(choices.get(i), correct));
                if (correct)
                    rdb.setButtonDrawable(R.drawable.ic_ok);
                else
                    rdb.setButtonDrawable(R.drawable.ic_fail);

                return correct;
            }
        }
        return false;
    }

    // Correct choice is shown in blue; a wrong one gets an explanation text.
    private Spanned buildResultText(VocabularyObj selected, boolean isCorrect) {
        if (isCorrect) {
            SpannableString ssBuilder;
            if (mode == 3) {
                ssBuilder = new SpannableString(Html.fromHtml(selected.word).toString());
            } else {
                ssBuilder = new SpannableString(Html.fromHtml(selected.meaning).toString());
            }
            ForegroundColorSpan blueForegroundColorSpan = new ForegroundColorSpan(Color.BLUE);
            // toString drops any HTML styling first, so this span is the only styling left and it
            // covers the text from 0 to its length.
            ssBuilder.setSpan(blueForegroundColorSpan, 0, ssBuilder.length(), 0);
            return ssBuilder;
        } else {
            // Mode 3 fills the format with word then meaning; other modes use meaning then word,
            // matching which side the button showed.
            if (mode == 3) {
                return Html.fromHtml(String.format(getContext().getString(R.string.tu_co_nghia_la), selected.word, selected.meaning));
            } else {
                return Html.fromHtml(String.format(getContext().getString(R.string.day_la_nghia_cua_tu), selected.meaning, selected.word));
            }
        }
    }
}
