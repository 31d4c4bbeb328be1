/*
 * Shows one part's question list as a dialog-style screen and returns the chosen row to the
 * caller. start packs the part and its questions into the launch intent, and onCreate reads them
 * back under the same keys. onCreate then adds up the counts, fills the header, and hands the list
 * to QuestionListAdapter, whose rows RowDialogQuestion draws. The screen always ends through
 * finish with one of two results: the back key and close button give RESULT_CANCELED, and a row
 * tap gives RESULT_FIRST_USER plus its position.
 */
package com.fendaria.ui.luyenTap.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.question.BaseQuestion;
import com.norvoLio.ui.adapter.ArrayRowAdapter;
import com.norvoLio.ui.adapter.base.RowViewSetter;

import generalUtils.ui.GeneralActivity;

import java.util.ArrayList;

/**
 * Dialog-style screen listing the questions of one part with answered and correct totals. Tapping
 * a row finishes the screen with RESULT_FIRST_USER plus that row's position as the result code.
 */
public class DialogListQuestion extends GeneralActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Filled only from the launch intent in onCreate and read-only afterwards.
     */
    private PartDetail partDetail;
    private ArrayList<BaseQuestion> questions;
    /**
     * Sum of itemCount over all questions, used as the denominator of the answered progress.
     */
    private int totalQuestions = 0;

    /**
     * The extras keys "DATA" and "DATA1" must match the ones onCreate reads, and the result comes
     * back to the caller's onActivityResult with requestCode.
     */
    public static void start(Activity activity, PartDetail partDetail, ArrayList<BaseQuestion> questions, int requestCode) {
        Intent intent = new Intent(activity, DialogListQuestion.class);
        intent.putExtra("DATA", partDetail);
        intent.putParcelableArrayListExtra("DATA1", questions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_question);
        ButterKnife.bind(this);

        // Both extras must be present, because the loop below and the header calls dereference
        // them without a null check.
        partDetail = getIntent().getParcelableExtra("DATA");
        questions = getIntent().getParcelableArrayListExtra("DATA1");
        // The total adds each question's itemCount rather than counting list entries, so one
        // entry can stand for several. For example, entries with 3 and 2 give 5.
        for (BaseQuestion question : questions) {
            this.totalQuestions += question.itemCount();
        }

        // The status line picks daqua or chuaqua from partDetail.isCompleted(), and each label is
        // the string resource, a space, then the value.
        tvTitle.setText(partDetail.title);
        tvAnswer.setText(getString(R.string.cau_da_traloi) + " " + getAnsweredProgress());
        tvCorrect.setText(getString(R.string.cau_traloidung) + " " + getCorrectCount());
        if (partDetail.isCompleted()) {
            tvState.setText(getString(R.string.trangthai) + " " + getString(R.string.daqua));
        } else {
            tvState.setText(getString(R.string.trangthai) + " " + getString(R.string.chuaqua));
        }

        setupAdapter();
    }

    /**
     * Each row uses the single row type that QuestionListAdapter declares.
     */
    private void setupAdapter() {
        QuestionListAdapter adapter = new QuestionListAdapter(this);
        lv.setAdapter(adapter);
        adapter.setItems(questions);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result code carries the position of the chosen question, above the cancel code
                DialogListQuestion.this.setResult(RESULT_FIRST_USER + position);
                DialogListQuestion.this.finish();
            }
        });
    }

    /**
     * The close button goes through this path as well, so both exits report the same cancel
     * result.
     */
    @Override
    public void onBackPressed() {
        // No question was chosen
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.btnClose)
    public void btnCloseClick() {
        onBackPressed();
    }

    /**
     * Sums submittedValue over the list and divides by nothing, giving text such as "3/5" when the
     * submitted values add to 3 and totalQuestions is 5.
     */
    private String getAnsweredProgress() {
        int count = 0;
        for (BaseQuestion question : questions) {
            count += question.submittedValue();
        }
        return count + "/" + totalQuestions;
    }

    /**
     * Sums correctValue over the list and returns it as plain text, for example "2".
     */
    private String getCorrectCount() {
        int count = 0;
        for (BaseQuestion question : questions) {
            count += question.correctValue();
        }
        return count + "";
    }

    /**
     * Has exactly one row type, so every question is drawn by the same RowDialogQuestion.
     */
    public static class QuestionListAdapter extends ArrayRowAdapter<BaseQuestion> {

        public QuestionListAdapter(Context context) {
            super(context);
        }

        @Override
        protected RowViewSetter<?, ?>[] createRowSetters() {
            Context context = getContext();
            return new RowViewSetter<?, ?>[]{
                    new RowDialogQuestion(context, 0)};
        }

        @Override
        public int getItemViewType(BaseQuestion question) {
            return 0;
        }
    }
}
