/*
 * Runs a word-sorting exercise. Every word of the question starts in one pool, and the user drags
 * each word into one of several columns, one per group heading. setData builds the pool, headings
 * and columns once per question object and shows the answers at once if the question is already
 * submitted. The check button submits the question, colors each placed word blue or red against
 * that column's word list, stores the count in groupCount, appends the expected words under each
 * column and posts an event on the default EventBus. Two static listener classes handle drag and
 * drop by moving wrapper views between FlowLayouts.
 */
package com.fendaria.ui.bhDetail.views;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.question.BaseQuestionView;
import com.fendaria.ui.luyenTap.question.ReorderListener;
import com.fendaria.ui.objects.question.QuestionGroupWord;
import com.wefika.flowlayout.FlowLayout;

import de.greenrobot.event.EventBus;

import generalUtils.model.IndexedItem;

import java.util.ArrayList;

public class VQuestionGroupWord extends BaseQuestionView {
    @BindView(R.id.layoutVocasBegin)
    FlowLayout layoutVocasBegin;
    @BindView(R.id.layoutVocasGroup)
    LinearLayout layoutVocasGroup;
    @BindView(R.id.layoutVocasSeparate)
    LinearLayout layoutVocasSeparate;
    @BindView(R.id.tvNoAnserStatus)
    TextView tvNoAnserStatus;
    @BindView(R.id.layoutAnswer)
    LinearLayout layoutAnswer;

    /**
     * One FlowLayout column per group, in group order, and index i is paired with
     * question.vocaLists.get(i) when scoring and rendering answers. An empty list means the words
     * for the current question have not been built yet.
     */
    private ArrayList<FlowLayout> groupLayouts = new ArrayList<>();
    private QuestionGroupWord question;
    /**
     * Makes sure each column gets its answer text only once per question, and is reset when a
     * different question arrives.
     */
    private boolean answersRendered;

    public VQuestionGroupWord(Context context) {
        super(context);
    }

    public VQuestionGroupWord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VQuestionGroupWord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context mContext, AttributeSet attrs) {
        LayoutInflater.from(mContext).inflate(R.layout.v_question_group_words, this);
        ButterKnife.bind(this);

        // The pool is a drop target too, so words can be dragged back out of a column.
        this.layoutVocasBegin.setOnDragListener(new DropListener());
    }

    public void setData(QuestionGroupWord data, ReorderListener listener) {
        // A reused row given another question drops the previous question's words and answers.
        if (this.question != data) {
            this.groupLayouts.clear();
            this.answersRendered = false;
        }
        this.question = data;
        // listener is not declared in this class, so it is the inherited field; nothing in this
        // class calls it.
        this.listener = listener;

        // Words built just now all sit in the pool, so they say nothing of the stored score.
        boolean wordsJustBuilt = this.groupLayouts.isEmpty();
        this.populateWords();

        // A question that is already submitted shows its answers right away. Words already placed
        // in this view are scored again, as if the check button had just been pressed; a view
        // built just now keeps the stored groupCount.
        if (this.question.submitted) {
            this.layoutAnswer.setVisibility(VISIBLE);
            if (!wordsJustBuilt) this.updateCorrectCount();
            this.renderAnswers();
            tvNoAnserStatus.setText(this.question.correctValue() + "/" + this.question.itemCount());
        } else {
            this.layoutAnswer.setVisibility(GONE);
        }
    }

    private void populateWords() {
        Context mContext = getContext();
        // Builds the words once per question. A later setData with the same question keeps the
        // words the user has already moved. The clearing below only runs on an empty list.
        if (this.groupLayouts.size() > 0) return;

        this.groupLayouts.clear();
        // Views left from a previous question are removed from all three containers before the new
        // ones are added.
        this.layoutVocasGroup.removeAllViews();
        this.layoutVocasSeparate.removeAllViews();
        this.layoutVocasBegin.removeAllViews();

        // Add all words to the starting flow layout
        for (ArrayList<String> grList : this.question.vocaLists) {
            for (String item : grList) {
                // The pool gets every word of every group's list in group order, and a word listed
                // twice appears twice.
                addBeginWord(mContext, item, this.layoutVocasBegin);
            }
        }

        for (int i = 0; i < this.question.groups.size(); i++) {
            // Each group gets a heading and a matching column, and isLast leaves out the separator
            // after the last one. With 3 groups that makes 3 headings with 2 separators, and 3
            // columns with 2 separators, so layoutVocasSeparate holds 5 children.
            addGroupWord(mContext, this.question.groups.get(i), this.layoutVocasGroup,
                    i == this.question.groups.size() - 1);
            FlowLayout column = createGroupColumn(mContext, this.layoutVocasSeparate, i == this.question.groups.size() - 1);
            this.groupLayouts.add(column);
        }
    }

    private static FlowLayout createGroupColumn(Context mContext, LinearLayout parentView, final boolean isLast) {
        FlowLayout column = new FlowLayout(mContext);
        // Width 0 with weight 1 makes the columns share the row equally, as the headings do.
        parentView.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        // Each column accepts drops through its own DropListener.
        column.setOnDragListener(new DropListener());

        if (!isLast) {
            // add separate view
            View separateView = new View(mContext);
            separateView.setBackgroundResource(com.payment.R.color.gray_dark);
            // The separator is 1 px wide with spacing_tiny on both sides.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            int separateWidth = mContext.getResources().getDimensionPixelOffset(com.payment.R.dimen.spacing_tiny);
            layoutParams.leftMargin = layoutParams.rightMargin = separateWidth;

            parentView.addView(separateView, layoutParams);
        }

        return column;
    }

    /**
     * A heading is bold white 18sp text centered in an equal-width slot, and a 1 px light gray
     * line follows every heading but the last.
     */
    private static void addGroupWord(Context mContext, String word, LinearLayout layoutVocasGroup, final boolean isLast) {
        TextView wordTv = new TextView(mContext);
        wordTv.setText(word);
        int padding = mContext.getResources().getDimensionPixelOffset(com.payment.R.dimen.spacing_tiny);
        int paddingHor = mContext.getResources().getDimensionPixelOffset(com.payment.R.dimen.spacing_small);
        wordTv.setPadding(paddingHor, padding, paddingHor, padding);
        wordTv.setTextColor(Color.WHITE);
        wordTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        wordTv.setGravity(Gravity.CENTER);
        wordTv.setTypeface(Typeface.DEFAULT_BOLD);
        layoutVocasGroup.addView(wordTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        if (!isLast) {
            // add separate view
            View separateView = new View(mContext);
            separateView.setBackgroundResource(com.payment.R.color.gray_light);
            layoutVocasGroup.addView(separateView, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static void addBeginWord(Context mContext, String word, FlowLayout flowLayout) {
        TextView wordTv = new TextView(mContext);
        wordTv.setText(word);
        int padding = mContext.getResources().getDimensionPixelOffset(com.payment.R.dimen.spacing_tiny);
        int paddingHor = mContext.getResources().getDimensionPixelOffset(com.payment.R.dimen.spacing_small);
        wordTv.setPadding(paddingHor, padding, paddingHor, padding);
        wordTv.setBackgroundResource(generalUtils.R.drawable.header_blue_corner_bg_dot_line);
        wordTv.setTextColor(Color.BLACK);
        wordTv.setTypeface(Typeface.DEFAULT_BOLD);
        wordTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        // to make it not touch the border
        FrameLayout touchableView = new FrameLayout(mContext);
        // The FrameLayout wrapper, not the TextView, carries the touch listener and is what moves
        // between layouts, and updateCorrectCount expects the TextView as its child 0. Its padding
        // is spacing_small on top and spacing_tiny on the sides.
        touchableView.setPadding(padding, paddingHor, padding, 0);
        touchableView.addView(wordTv);
        flowLayout.addView(touchableView, new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        touchableView.setOnTouchListener(new DragStartListener());
    }

    @OnClick(R.id.btnKiemtra)
    void btnKiemtraClick() {
        // The question is marked submitted before scoring, and it stays marked even if the user
        // drags more words later.
        this.question.submit();

        this.layoutAnswer.setVisibility(VISIBLE);
        this.updateCorrectCount();
        this.renderAnswers();
        tvNoAnserStatus.setText(this.question.correctValue() + "/" + this.question.itemCount());

        // Posts an IndexedItem with code 42 and no payload on the default EventBus once the result
        // is on screen.
        EventBus.getDefault().post(new IndexedItem(42, null));
    }

    /**
     * Only words placed in columns are scored; words still in the pool are neither counted nor
     * colored. A word counts as right if its text equals any entry in its column's own list.
     * Example: column 0 holds "cat" and "run" and vocaLists[0] is ["cat","dog"], so "cat" turns
     * blue, "run" turns red, and the count goes up by 1. Each copy of a repeated placed word
     * counts on its own.
     */
    public void updateCorrectCount() {
        int correctCount = 0;
        for (int i = 0; i < this.groupLayouts.size(); i++) {
            FlowLayout groupLayout = this.groupLayouts.get(i);
            ArrayList<String> vocaList = this.question.vocaLists.get(i);

            for (int j = 0; j < groupLayout.getChildCount(); j++) {
                View word = groupLayout.getChildAt(j);
                // Skips the answer TextView that renderAnswers appends to each column, since it is
                // not wrapped in a FrameLayout.
                if (!(word instanceof FrameLayout)) continue;

                TextView wordTV = (TextView) ((FrameLayout) word).getChildAt(0);
                String value = wordTV.getText().toString();
                boolean isCorrect = false;
                for (String v : vocaList) {
                    if (v.equals(value)) {
                        isCorrect = true;
                        break;
                    }
                }
                if (isCorrect) {
                    correctCount++;
                    wordTV.setTextColor(Color.BLUE);
                } else {
                    wordTV.setTextColor(Color.RED);
                }
            }
        }

        // The total over all columns replaces groupCount rather than adding to the old value.
        this.question.groupCount = correctCount;

    }

    public void renderAnswers() {
        // Each call appends an answer view to every column, so it must run only once per question.
        if (this.answersRendered) return;

        this.answersRendered = true;
        for (int i = 0; i < this.question.vocaLists.size(); i++) {
            ArrayList<String> list = this.question.vocaLists.get(i);
            FlowLayout groupLayout = this.groupLayouts.get(i);

            // Joins the column's words with ",   ", but puts a line break before any word longer
            // than 15 characters instead. Example: ["cat","dog","elephant-shaped-cloud"] gives
            // "cat,   dog", a line break, then the 21-character word.
            StringBuilder sb = new StringBuilder();
            for (String value : list) {
                if (sb.length() != 0) {
                    if (value.length() > 15)
                        sb.append("\n");
                    else
                        sb.append(",   ");
                }

                sb.append(value);
            }

            TextView tvAnswer = new TextView(getContext());
            tvAnswer.setText(sb.toString());
            int marginHorizontal = getContext().getResources().getDimensionPixelOffset(com.payment.R.dimen.spacing_tiny);
            int marginVertical = getContext().getResources().getDimensionPixelOffset(com.payment.R.dimen.spacing_large);
            tvAnswer.setTextColor(Color.BLUE);
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = marginHorizontal;
            layoutParams.rightMargin = marginHorizontal;
            layoutParams.topMargin = marginVertical;
            layoutParams.bottomMargin = marginVertical;
            // The answer is appended after the placed words. It is a plain TextView with no touch
            // listener, so it cannot be dragged, and words dropped later land after it.
            groupLayout.addView(tvAnswer, layoutParams);
        }
    }

    /**
     * Starts a drag as soon as a finger touches a word, with no long press. The view itself is
     * passed as the drag's local state, which DropListener reads back to move it, and the empty
     * ClipData carries nothing.
     */
    private static class DragStartListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                //create the drag object
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                //set visibility to invisible as we are going to drag this view
                v.setVisibility(View.INVISIBLE);
                //return true as we handled the event
                return true;
            } else return false;
        }
    }

    /**
     * Returning true for every event, ACTION_DRAG_STARTED included, keeps each FlowLayout signed
     * up for the rest of the drag so it can receive the drop.
     */
    private static class DropListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    //handle the dragged view being dropped over a drop view
                    View dragView = (View) dragEvent.getLocalState();
                    //stop displaying the view where it was before it was dragged
                    ViewGroup parent = (ViewGroup) dragView.getParent();
                    // The word must leave its old parent first, because addView throws for a view
                    // that already has a parent. A word dropped on its own layout moves to the
                    // end.
                    parent.removeView(dragView);
                    //add dragged item to the current FlowLayout
                    FlowLayout targetLayout = (FlowLayout) view;
                    // The cast holds because this listener is attached only to the pool and the
                    // columns, which are all FlowLayouts.
                    targetLayout.addView(dragView);
                    //make it visible to be draggable
                    dragView.setVisibility(View.VISIBLE);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    //handle the drag ending
                    //make view visible as we have just finished drag action
                    View dragViewEnd = (View) dragEvent.getLocalState();
                    // Runs at the end of every drag, dropped or not, so a word released outside
                    // any layout shows again where it was.
                    dragViewEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
