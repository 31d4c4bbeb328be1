/*
 * Shows the score panel for a practice run and drives its two buttons. The first tap on the
 * results button asks the ResultCallback for a Score2 and shows it. Once a result is shown,
 * further taps ask the callback to show the answers. The close button finishes the hosting
 * Activity.
 */
package com.fendaria.ui.luyenTap;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;

import generalUtils.model.ListItemBase;

public class VKetQua extends LinearLayout {
    @BindView(R.id.btnXemKetQua)
    public TextView btnXemKetQua;
    @BindView(R.id.tvTutoClicksubmit)
    TextView tvTutoClicksubmit;
    @BindView(R.id.imvStatusAnswer)
    ImageView imvStatusAnswer;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnClose)
    public TextView btnClose;
    @BindView(R.id.tvNoAnserStatus)
    TextView tvNoAnserStatus;
    @BindView(R.id.layoutResult)
    LinearLayout layoutResult;
    /**
     * Source of the score and of the answer display, set by the host through setResultCallback.
     */
    private ResultCallback resultCallback;
    public int resultShown = 0;//0: result not shown, 1: result shown

    public VKetQua(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VKetQua(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.v_ket_qua, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnXemKetQua, R.id.btnClose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnXemKetQua:
                if (resultShown==0) {
                    resultShown=1;
                    // setResultCallback must be called before the first tap, since resultCallback
                    // is used here without a check.
                    Score2 result = resultCallback.getResult();
                    showResult(result);
                }else{
                    resultCallback.showAnswers();
                }
                break;
            case R.id.btnClose:
                ((Activity) getContext()).finish();
                break;

        }
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Also sets resultShown, so a result shown from outside makes the next button tap show
     * answers. The ratio is a double: under 0.6 gives the poor icon, above 0.8 the top message,
     * and anything in between the good one. So 7/10 = 0.7 is good, exactly 8/10 = 0.8 is still
     * good, and 9/10 = 0.9 is perfect.
     */
    public void showResult(Score2 score) {
        resultShown=1;
        layoutResult.setVisibility(View.VISIBLE);
        tvTutoClicksubmit.setVisibility(View.GONE);
        btnXemKetQua.setText(R.string.Xem_dap_an);
        tvNoAnserStatus.setText(String.format("%d/%d", score.correct, score.total));
        double percent = (double) score.correct / score.total;
        if (percent < .6) {
            imvStatusAnswer.setImageResource(R.drawable.status_poor);
            tvMessage.setText(R.string.try_more_result_msg);
        } else {
            imvStatusAnswer.setImageResource(R.drawable.status_good);
            if (percent > .8)
                tvMessage.setText(R.string.perfect_result_msg);
            else
                tvMessage.setText(R.string.good_result_msg);
        }
    }

    public interface ResultCallback {
        Score2 getResult();
        void showAnswers();
    }

    /**
     * Plain correct and total pair passed from the callback to showResult and to
     * ReorderListener.onResult.
     */
    public static class Score2 extends ListItemBase {
        public int correct;
        public int total;

        public Score2(int correct, int total) {
            this.correct = correct;
            this.total = total;
        }
    }
}
