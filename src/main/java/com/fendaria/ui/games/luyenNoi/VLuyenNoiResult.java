/*
 * A result panel for one speech-recognition attempt, used as the custom view of the fragment's
 * dialog. Its constructors inflate v_luyen_noi_result into the panel and bind four child views by
 * id. setData fills the star rating, the percentage line and the two texts from one score.
 */
package com.fendaria.ui.games.luyenNoi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;

public class VLuyenNoiResult extends LinearLayout {
  @BindView(R.id.tvUserSpeak)
  TextView tvUserSpeak;
  @BindView(R.id.tvCorrectText)
  TextView tvCorrectText;
  @BindView(R.id.tvCorrectStatus)
  TextView tvCorrectStatus;
  @BindView(R.id.ratingBar)
  RatingBar ratingBar;

  public VLuyenNoiResult(Context context) {
    super(context);
    initView(context, null);
  }

  public VLuyenNoiResult(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public VLuyenNoiResult(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  /**
   * Inflation must come before bind so the ids can be found.
   */
  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.v_luyen_noi_result, this);
    ButterKnife.bind(this);
  }

  public void setData(int score, String correctText, String userSpeech) {
    // Float division scales the 0 to 100 score to the star count: with 5 stars, 80 gives 4.0 and
    // 59 gives 2.95 rather than 0 from integer division.
    ratingBar.setRating(score / 100f * ratingBar.getNumStars());
    tvCorrectStatus.setText("Correct " + score + "%");
    tvCorrectText.setText(correctText);
    tvUserSpeak.setText(userSpeech);
  }
}
