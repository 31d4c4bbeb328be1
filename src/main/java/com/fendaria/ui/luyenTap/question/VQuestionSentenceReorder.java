/*
 * Turns a sentence into a word-ordering exercise: the correct text is split on spaces and shuffled
 * into chips in a bank row, with one empty slot per word in an answer row. A tap moves a chip into
 * the first empty slot or back to the bank, and a long press starts a drag that drops onto an
 * empty slot or the bank. getResult reads the filled slots in row order, lowercases the joined
 * words and asks the question to check them. A correct answer schedules the host activity's next
 * step after one second, and detaching cancels it. setData must run before any tap, drag or check,
 * since every handler reads question.
 */
package com.fendaria.ui.luyenTap.question;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.wefika.flowlayout.FlowLayout;

import generalUtils.helpers.AndroidUtils;
import generalUtils.ui.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VQuestionSentenceReorder extends BaseQuestionView implements View.OnClickListener, View.OnDragListener, View.OnLongClickListener, VKetQua.ResultCallback {
    @BindView(R.id.tvHuongDan)
    TextView tvHuongDan;
    @BindView(R.id.layoutVocasBegin)
    FlowLayout layoutVocasBegin;
    @BindView(R.id.layoutVocasDes)
    FlowLayout layoutVocasDes;
    @BindView(R.id.vKetQua)
    VKetQua vKetQua;
    @BindView(R.id.tvUserAnswer)
    TextView tvUserAnswer;
    @BindView(R.id.tvDapAn)
    TextView tvDapAn;
    @BindView(R.id.imvQuesIcon)
    ImageView imvQuesIcon;
    @BindView(R.id.imvPlayAudioQues)
    ImageView imvPlayAudioQues;

    private QuestionSentenceReorder question;
    /**
     * Slots in creation order; a tap on a bank chip fills the first empty one in this order.
     * Cleared at the start of each render.
     */
    private ArrayList<FrameLayout> answerSlots = new ArrayList<>();

    /**
     * Pixel offsets read in initView, used as chip and wrapper padding and restored on words
     * returned to the bank.
     */
    private int tinySpacing;
    private int smallSpacing;
    /**
     * Minimum slot width in dp, converted to pixels in addAnswerSlot; setData sets it to 30 before
     * rendering, so every slot built there gets that width.
     */
    private int minWidth;

    /**
     * Advances to the next question through the host activity, but only when the context is
     * ActivityLuyenTap; getResult posts it and onDetachedFromWindow removes it.
     */
    private Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() instanceof ActivityLuyenTap) {
                ((ActivityLuyenTap) getContext()).btnNextClick(null);
            }
        }
    };

    public VQuestionSentenceReorder(Context context) {
        super(context);
    }

    public VQuestionSentenceReorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VQuestionSentenceReorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        // Inflation and ButterKnife.bind must come first, since the following lines use the bound
        // fields.
        LayoutInflater.from(context).inflate(R.layout.v_question_sentence_reorder, this);
        ButterKnife.bind(this);
        tinySpacing = context.getResources().getDimensionPixelOffset(com.payment.R.dimen.spacing_tiny);
        smallSpacing = context.getResources().getDimensionPixelOffset(com.payment.R.dimen.spacing_small);
        tvHuongDan.setText(R.string.huong_dan_sentence_reorder);
        vKetQua.btnClose.setVisibility(View.GONE);
        vKetQua.setResultCallback(this);
        // The bank listens for drops so a dragged word can be returned to it; each slot gets its
        // own drag listener in addAnswerSlot.
        layoutVocasBegin.setOnDragListener(this);
    }

    public void setData(QuestionSentenceReorder question, ReorderListener listener) {
        this.question = question;
        this.listener = listener;
        // Set before renderQuestion because addAnswerSlot reads it for each slot it builds.
        minWidth = 30;
        renderQuestion(true);
        // The button is visible only when renderQuestion found audio on the question, so the
        // prompt plays automatically just for questions that have it.
        if (imvPlayAudioQues.getVisibility() == VISIBLE) {
            imvPlayAudioQues.performClick();
        }
    }

    private void renderQuestion(boolean remixText) {
        Context context = getContext();
        String correctAnswer = question.correctText;
        String[] array = correctAnswer.split(" ");
        List<String> wordsList = Arrays.asList(array);
        // Arrays.asList is backed by the array, so shuffling reorders it in place; the fixed-size
        // list allows this because shuffle only swaps elements.
        Collections.shuffle(wordsList); // Randomize the order of words.
        answerSlots.clear();

        // For this type chips show uppercase text; getUserAnswer lowercases the joined answer, so
        // the display case does not reach the check.
        boolean isReorder = question.questionType.equals("xepchu");
        for (String word : wordsList) {
            if (isReorder)
                addWordChip(context, word.toUpperCase(), layoutVocasBegin);
            else
                addWordChip(context, word, layoutVocasBegin);
            answerSlots.add(addAnswerSlot(context, layoutVocasDes));
        }
        tvDapAn.setText(question.getDisplayText());
        if (!TextUtils.isEmpty(question.imageUrl)) {
            imvQuesIcon.setVisibility(VISIBLE);
            MyApplication.getImageLoader().displayImage(question.getImageUrl(), imvQuesIcon);
        } else {
            imvQuesIcon.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(question.audio)) {
            imvPlayAudioQues.setVisibility(VISIBLE);
        } else {
            imvPlayAudioQues.setVisibility(GONE);
        }
        // A question already submitted redisplays its stored outcome as 1/1 or 0/1 instead of
        // checking again.
        if (question.submitted) {
            tvDapAn.setVisibility(VISIBLE);
            VKetQua.Score2 score = question.correct ? new VKetQua.Score2(1, 1) : new VKetQua.Score2(0, 1);
            vKetQua.showResult(score);
        } else {
            tvDapAn.setVisibility(GONE);
        }
        // This type also shows the live answer text, which onClick and the drop handler refresh
        // after every move.
        if (question.questionType.equals("xepchu")) {
            String userAnswer = getUserAnswer();
            tvUserAnswer.setText(userAnswer);
            tvUserAnswer.setVisibility(VISIBLE);
        } else {
            tvUserAnswer.setVisibility(GONE);
        }
    }

    @OnClick(R.id.imvPlayAudioQues)
    void clickImvPlayAudioQues() {
        SoundHelper.playWithAltIcon(question.getAudio(), imvPlayAudioQues);
    }

    @Override
    public VKetQua.Score2 getResult() {
        VKetQua.Score2 score;
        // listener comes from setData, so this must not run before it.
        String answer = getUserAnswer();
        if (question.checkAnswer(answer)) {
            score = new VKetQua.Score2(1, 1);
            // Only a correct answer moves on by itself, one second later; a wrong one leaves the
            // view in place.
            MyApplication.getMainHandler().postDelayed(nextRunnable, 1000);
        } else {
            score = new VKetQua.Score2(0, 1);
        }
        listener.onResult(null);
        // Reports question.correct, a field of the question rather than the local score, and only
        // for the xepchu type.
        if (question.questionType.equals("xepchu"))
            listener.onOrderChecked(question.correct);
        return score;
    }

    private String getUserAnswer() {
        StringBuilder answer = new StringBuilder("");
        for (int i = 0; i < layoutVocasDes.getChildCount(); i++) {
            ViewGroup answerSlot = (ViewGroup) layoutVocasDes.getChildAt(i);
            if (answerSlot.getChildCount() > 0) {

                // Relies on the structure built by addWordChip: a filled slot holds one wrapper
                // FrameLayout whose first child is the word's TextView.
                FrameLayout wordFrameLayout = (FrameLayout) answerSlot.getChildAt(0); // Get the FrameLayout containing the word.
                TextView tvWord = (TextView) wordFrameLayout.getChildAt(0); // Get the TextView in the FrameLayout that contains the word text.
                String word = tvWord.getText().toString(); // Get the text from the TextView, which is the word.
                answer.append(" ");
                answer.append(word); // Add the word to the answer string.
            }
        }
        // The replace turns each double space, such as one left by an empty word, into one, e.g.
        // "a  b" becomes "a b".
        return answer.toString().trim().replace("  ", " ").toLowerCase();
    }

    @Override
    public void showAnswers() {
        tvDapAn.setVisibility(VISIBLE);
    }

    /**
     * Builds one empty drop target; its own drag listener makes the slot itself the v seen in
     * onDrag. The parameter shadows the field of the same name.
     */
    private FrameLayout addAnswerSlot(Context context, FlowLayout layoutVocasDes) {
        final int spacing = context.getResources().getDimensionPixelOffset(com.payment.R.dimen.spacing_tiny);
        FrameLayout answerSlot = new FrameLayout(context);
        // The 30 dp minimum in both directions keeps an empty slot visible and large enough to
        // drop on before it holds a word.
        answerSlot.setMinimumWidth(AndroidUtils.dpToPx(minWidth));
        answerSlot.setMinimumHeight(AndroidUtils.dpToPx(30));
        answerSlot.setBackgroundResource(generalUtils.R.drawable.header_blue_corner_bg_dot_line);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(spacing, spacing, spacing, spacing);
        answerSlot.setOnDragListener(this);
        layoutVocasDes.addView(answerSlot, layoutParams);
        return answerSlot;
    }

    /**
     * The chip is a TextView inside a wrapper FrameLayout; the wrapper is what moves between bank
     * and slots and receives the listeners, and getUserAnswer, moveWordToSlot and returnWordToBank
     * all expect the TextView at child index 0.
     */
    private void addWordChip(Context context, String str, FlowLayout layoutVocasBegin) {
        TextView textViewChip = new TextView(context);
        textViewChip.setText(str);
        textViewChip.setPadding(smallSpacing,tinySpacing,smallSpacing,tinySpacing);
        textViewChip.setBackgroundResource(R.drawable.bg_yellow_corner);
        textViewChip.setTextColor(Color.WHITE);
        textViewChip.setTypeface(Typeface.DEFAULT_BOLD);
        textViewChip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // Sets the text size in SP
        FrameLayout wrapperLayout = new FrameLayout(context);
        wrapperLayout.setPadding(tinySpacing, tinySpacing, tinySpacing, tinySpacing);
        wrapperLayout.addView(textViewChip);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        layoutVocasBegin.addView(wrapperLayout, layoutParams);
        wrapperLayout.setOnLongClickListener(this);
        wrapperLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Once submitted, taps only show a notice and the arrangement stays frozen.
        if (question.submitted) {
            AndroidUtils.showToastResource(R.string.ban_da_tra_loi_cau_hoi_nay);
            return;
        }
        // v is the wrapper, so its parent is either the bank or a slot.
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent == layoutVocasBegin) {
            // If every slot is full the loop finds none and the word stays in the bank.
            for (FrameLayout slot : answerSlots) {
                if (slot.getChildCount() == 0) {
                    // Removal comes before adding because a view can have only one parent; addView
                    // on a view still attached throws IllegalStateException.
                    parent.removeView(v);
                    moveWordToSlot(v, slot);
                    break;
                }
            }
        } else {
            // A word tapped in a slot goes back to the end of the bank, leaving that slot empty
            // for the next tap.
            parent.removeView(v);
            returnWordToBank(v);
        }
        if (question.questionType.equals("xepchu")) {
            String userAnswer = getUserAnswer();
            tvUserAnswer.setText(userAnswer);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (question.submitted) {
            AndroidUtils.showToastResource(R.string.ban_da_tra_loi_cau_hoi_nay);
            return false;
        }
        // The clip data is empty; the dragged wrapper travels as local state, which onDrag reads
        // back.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        v.startDrag(data, shadowBuilder, v, 0);
        // Hidden during the drag so only the shadow shows; ACTION_DRAG_ENDED makes it visible
        // again whether or not a drop succeeded.
        v.setVisibility(View.INVISIBLE);
        return true;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        final int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                v.setSelected(false);
                View draggedView = (View) event.getLocalState();
                // A filled slot takes no second word: the dragged one stays where it was, shown
                // again on ACTION_DRAG_ENDED.
                if (v instanceof FrameLayout && ((FrameLayout) v).getChildCount() > 0)
                    break;
                ViewGroup parent = (ViewGroup) draggedView.getParent();
                parent.removeView(draggedView);
                // A FrameLayout target is treated as a slot; any other target, here the bank,
                // takes the word back, and a word dragged from the bank onto it moves to its end.
                if (v instanceof FrameLayout) {
                    moveWordToSlot(draggedView, (FrameLayout) v);
                } else {
                    returnWordToBank(draggedView);
                }
                draggedView.setVisibility(View.VISIBLE);
                if (question.questionType.equals("xepchu"))
                    tvUserAnswer.setText(getUserAnswer());
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                // Selection is set on enter and cleared on exit and drop, marking the view
                // currently under the drag.
                v.setSelected(true);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                View draggedWord = (View) event.getLocalState();
                draggedWord.setVisibility(View.VISIBLE);
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                v.setSelected(false);
                break;
            default:
                break;
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view receiving
        // the later events of the drag.
        return true;
    }

    /**
     * Gives a wrapper its in-slot look: no padding, transparent background, black text, centred in
     * the slot.
     */
    private void moveWordToSlot(View word, FrameLayout slot) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER; // Ensure the word is centered within the slot
        word.setPadding(0, 0, 0, 0);
        TextView tv = (TextView) ((ViewGroup) word).getChildAt(0);
        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.setTextColor(Color.BLACK);
        slot.addView(word, params);
    }

    /**
     * Reverses the styling of moveWordToSlot, restoring wrapper padding, the yellow chip
     * background and white text, and appends the word at the end of the bank.
     */
    private void returnWordToBank(View word) {
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        word.setPadding(tinySpacing, tinySpacing, tinySpacing, tinySpacing);
        TextView tv = (TextView) ((ViewGroup) word).getChildAt(0);
        tv.setBackgroundResource(R.drawable.bg_yellow_corner);
        tv.setTextColor(Color.WHITE);
        layoutVocasBegin.addView(word, params);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending advance so it cannot fire after the view has left the window.
        MyApplication.getMainHandler().removeCallbacks(nextRunnable);
    }
}
