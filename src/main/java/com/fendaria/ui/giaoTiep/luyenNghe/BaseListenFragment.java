/*
 * Runs a fill-in-the-blank list whose adapter switches from an answering mode to a graded mode.
 * onItemClick stops audio through the subclass's stopAudio, opens an input dialog, stores the
 * trimmed input and refreshes that row. getResult switches the adapter and its shared
 * InputAnswerRow to graded mode, redraws the list, counts results and passes the score to
 * onResultShown. showResult is never reset here, so after grading every tap is ignored.
 */
package com.fendaria.ui.giaoTiep.luyenNghe;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.VKetQua;
import com.fendaria.ui.objects.question.QuestionInputAnswer;
import com.norvoLio.ui.EmptyViewRecyclerFragment;
import com.norvoLio.ui.adapter.ItemListAdapter;
import com.norvoLio.ui.adapter.base.RowViewSetter;

import generalUtils.helpers.AndroidUtils;
import generalUtils.model.ListItemBase;
import generalUtils.ui.dialogs.DialogHelper;

/**
 * Fill-in-the-blank listening exercise. Rows are QuestionInputAnswer items plus one VKetQua.Score2
 * row. Tapping a blank asks for input, and getResult grades all blanks.
 */
public abstract class BaseListenFragment extends
        EmptyViewRecyclerFragment<ListItemBase> implements
        VKetQua.ResultCallback {

    @Override
    protected void onSetupViews() {
        super.onSetupViews();
        // Asks DialogHelper for the tutorial dialog with its checkbox, under the preference key
        // SHOW_TUTO, each time the views are set up.
        DialogHelper.showCheckboxDialog(getActivity(),
                R.string.tutorial, R.string.click_sentence,
                "SHOW_TUTO", null);
    }

    @Override
    public ItemListAdapter<ListItemBase> createAdapter() {
        // graded starts false, so rows show the user's inputs until getResult switches the mode.
        return new InputAnswerAdapter(getActivity(), false, this);

    }

    @Override
    protected void onItemClick(View view, final int position) {
        ListItemBase o = adapter.getItem(position);
        // Taps are ignored once results are shown, on rows that are not questions, and on
        // questions with an empty answer, which have no blank to fill.
        if (((InputAnswerAdapter) adapter).showResult)
            return;
        if (!(o instanceof QuestionInputAnswer))
            return;
        final QuestionInputAnswer answer = (QuestionInputAnswer) adapter.getItem(position);
        if (TextUtils.isEmpty(answer.answer))
            return;
        // Audio is stopped before the dialog opens.
        stopAudio();
        DialogHelper
                .createMaterialBuilder(getActivity())
                .content(R.string.input_answer)
                .input(null, answer.userInput, false,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if (TextUtils.isEmpty(input.toString()
                                        .trim())) {
                                    AndroidUtils.showToastResource(R.string.not_empty);
                                    return;
                                }
                                answer.userInput = input.toString()
                                        .trim();
                                // submit computes whether the input is right, which the result
                                // rows and countResults read through isCorrect.
                                answer.submit();
                                adapter.notifyItemChanged(position);
                            }
                        }).build().show();
    }

    public abstract void stopAudio();

    @Override
    public VKetQua.Score2 getResult() {
        ((InputAnswerAdapter) adapter).setShowResult(true);
        adapter.notifyDataSetChanged();
        Point result = countResults();
        VKetQua.Score2 score = new VKetQua.Score2(result.x, result.y);
        onResultShown(score);
        return score;
    }

    @Override
    public void showAnswers() {

    }

    // x = correctly answered blanks, y = number of blanks
    protected Point countResults() {
        // A blank with no userInput counts as wrong, and only items with a non-empty answer add to
        // the total. Example: three answerable blanks, two filled in and one of them right, give x
        // = 1 and y = 3.
        Point r = new Point();
        int countAllCorrect = 0, totalQuestions = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof QuestionInputAnswer) {
                QuestionInputAnswer item = (QuestionInputAnswer) adapter.getItem(i);
                boolean correct = item.userInput != null ? item.isCorrect()
                        : false;
                if (correct)
                    countAllCorrect++;
                if (!TextUtils.isEmpty(item.answer))
                    totalQuestions++;
            }
        }
        r.x = countAllCorrect;
        r.y = totalQuestions;
        return r;
    }

    /**
     * Hook that getResult calls with the computed score. It is empty here and subclasses may
     * override it.
     */
    public void onResultShown(VKetQua.Score2 score) {

    }

    /**
     * Sends the Score2 item to ResultRow as type 1 and every other item to the single shared
     * InputAnswerRow as type 0.
     */
    protected static class InputAnswerAdapter extends
            ItemListAdapter<ListItemBase> {
        private final VKetQua.ResultCallback listener;
        public boolean showResult;
        private InputAnswerRow answerRow;

        /**
         * Keeps showResult and the row's graded flag equal. The caller must still notify the
         * adapter to redraw.
         */
        public void setShowResult(boolean b) {
            showResult = b;
            answerRow.graded = b;
        }

        public InputAnswerAdapter(Context context, boolean graded,
                                  VKetQua.ResultCallback listener) {
            animateItems = true;
            this.listener = listener;
            answerRow = new InputAnswerRow(context, 0, graded);
            init(context);
        }

        @Override
        public int getRowType(ListItemBase item) {
            if (item instanceof VKetQua.Score2)
                return 1;
            return 0;
        }

        @Override
        protected RowViewSetter<?, ?>[] createRowSetters() {
            return new RowViewSetter<?, ?>[]{answerRow,
                    new ResultRow(getContext(), 1, listener)};
        }
    }

}
