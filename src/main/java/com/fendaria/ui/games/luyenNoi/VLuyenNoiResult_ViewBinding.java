package com.fendaria.ui.games.luyenNoi;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

/**
 * Binds VLuyenNoiResult's two text fields, status text and rating bar to the child views with
 * matching ids, and on unbind nulls all four. The label strings name each field in the error
 * raised when a required id is missing.
 */
public class VLuyenNoiResult_ViewBinding implements Unbinder {
  private VLuyenNoiResult target;

  public VLuyenNoiResult_ViewBinding(VLuyenNoiResult target, View source) {
    this.target = target;

    target.tvUserSpeak = Utils.findRequiredViewAsType(source, R.id.tvUserSpeak, "field 'tvUserSpeak'", TextView.class);
    target.tvCorrectText = Utils.findRequiredViewAsType(source, R.id.tvCorrectText, "field 'tvCorrectText'", TextView.class);
    target.tvCorrectStatus = Utils.findRequiredViewAsType(source, R.id.tvCorrectStatus, "field 'tvCorrectStatus'", TextView.class);
    // Each lookup also casts to the declared type, so a view of another type under this id fails
    // here instead of at first use.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    VLuyenNoiResult target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserSpeak = null;
    target.tvCorrectText = null;
    target.tvCorrectStatus = null;
    target.ratingBar = null;
  }
}
