/*
 * Shows a matching question as a vertical list of tappable items and lets the user pair an
 * answer-side item with an item from the other side by moving the second item directly below the
 * first. setData stores the question and listener, then populateViews rebuilds one row per entry
 * in the question's item list, using a 12dp spacer for any entry that is not a
 * QuestionMatchingChild. The click listener keeps at most one selection per side. When both sides
 * are selected, it moves the non-answer item in the layout and rewrites the question's items from
 * the new on-screen order. initView must bind layoutContentQues and create childClickListener
 * before setData runs, because populateViews uses both.
 */
package com.fendaria.ui.bhDetail.views.qMatching;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.question.BaseQuestionView;
import com.fendaria.ui.luyenTap.question.ReorderListener;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.question.QuestionMatching;
import com.fendaria.ui.objects.question.QuestionMatching.QuestionMatchingChild;
import generalUtils.helpers.AndroidUtils;
import generalUtils.model.ListItemBase;

import java.util.ArrayList;

public class VQuestionMatching extends BaseQuestionView {

    @BindView(R.id.layoutContentQues)
    LinearLayout layoutContentQues;

    private QuestionMatching question;

    /**
     * Current selection for each side: firstSelected is the answer-side item and secondSelected is
     * the other side. Both are null until tapped and are reset after every completed pairing or
     * rebuild.
     */
    VQuestionMatchingChild firstSelected;
    VQuestionMatchingChild secondSelected;
    /**
     * Child views in the order populateViews created them; cleared and refilled on every rebuild.
     */
    ArrayList<VQuestionMatchingChild> children = new ArrayList<>();
    private View.OnClickListener childClickListener;

    public VQuestionMatching(Context context) {
        super(context);
    }

    public VQuestionMatching(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VQuestionMatching(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.v_question_matching, this);
        ButterKnife.bind(this);
        initListeners();
    }

    /**
     * Replaces the question and listener and rebuilds every row, which also drops any pending
     * selection.
     */
    public void setData(QuestionMatching question, ReorderListener listener) {
        this.question = question;
        this.listener = listener;
        populateViews();
    }

    private void initListeners() {
        childClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the question is submitted, taps are ignored, so the order that was graded
                // stays fixed.
                if (question.submitted) {
                    return;//Disable after submited
                }
                VQuestionMatchingChild child = (VQuestionMatchingChild) view;
                child.setSelected(true);

                // A new pick on a side deselects the previous pick on that side unless the same
                // view was tapped again.
                if (child.isAnswerSide) {
                    if (firstSelected != null && firstSelected != view) {
                        firstSelected.setSelected(false);
                    }
                    firstSelected = child;
                } else {
                    if (secondSelected != null && secondSelected != view) {
                        secondSelected.setSelected(false);
                    }
                    secondSelected = child;
                }
                // A pairing needs one item from each side; until then only the highlight changes.
                if (secondSelected == null || firstSelected == null) {
                    return;
                }
                //不為 null
                secondSelected.setSelected(false);
                firstSelected.setSelected(false);

                // Worked example: with firstPos 1 and secondPos 4, removing index 4 leaves the
                // first item at 1, so the item is reinserted at 2. With firstPos 3 and secondPos
                // 0, the removal shifts the first item to 2, so inserting at 3 again lands
                // directly after it.
                int firstPos = layoutContentQues.indexOfChild(firstSelected);
                int secondPos = layoutContentQues.indexOfChild(secondSelected);

                // Move the second selection right after the first one
                layoutContentQues.removeView(secondSelected);
                if (secondPos > firstPos) {
                    layoutContentQues.addView(secondSelected, firstPos + 1);
                } else {
                    layoutContentQues.addView(secondSelected, firstPos);
                }
                // Selections are cleared so the next pair of taps starts a new pairing.
                secondSelected = null;
                firstSelected = null;
                rebuildSessions();
            }

            // Refills the item list in current view order, one entry per layout child. Spacers
            // become new empty Session entries, so positions still line up with the views.
            private void rebuildSessions() {
                question.getItems().clear();
                for (int i = 0; i < layoutContentQues.getChildCount(); i++) {
                    View child = layoutContentQues.getChildAt(i);
                    if (child instanceof VQuestionMatchingChild) {
                        question.items.add(((VQuestionMatchingChild) child).childData);
                    } else {
                        //Add invisible
                        question.items.add(new Session());
                    }
                }
            }
        };
    }

    /**
     * Clears all views and selections before rebuilding, so calling it again never duplicates
     * rows.
     */
    private void populateViews() {
        Context context = getContext();
        layoutContentQues.removeAllViews();

        firstSelected = null;
        secondSelected = null;
        children.clear();

        ArrayList<ListItemBase> list = question.getItems();
        for (int i = 0; i < list.size(); i++) {
            ListItemBase listItemBase = list.get(i);
            // The side is decided by whether the item appears in question.leftChildren; those
            // items become answer-side rows.
            if (listItemBase instanceof QuestionMatchingChild) {
                children.add( createChildView(context, (QuestionMatchingChild) listItemBase,
                        layoutContentQues, question.leftChildren.contains(listItemBase)));
            } else {
                View view = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(12.0F));
                layoutContentQues.addView(view, lp);
            }
        }

    }

    /**
     * Adds the row to the parent, fills it with the item and side, and attaches the shared click
     * listener so every row feeds the same selection state.
     */
    private VQuestionMatchingChild createChildView(Context context,
                                                   QuestionMatchingChild item,
                                                   LinearLayout layoutParent, boolean isAnswerSide) {
        VQuestionMatchingChild child = new VQuestionMatchingChild(context);
        layoutParent.addView(child);
        child.setData(item, isAnswerSide);
        child.setOnClickListener(childClickListener);
        return child;
    }
}
