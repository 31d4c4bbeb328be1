package com.fendaria.ui.bhDetail.rows;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

/**
 * ButterKnife.bind finds this class by the name RowPartSummaryTuVung$ViewHolder_ViewBinding.
 * btnGame, vSeparate and btnOnTuThongMinh are plain Views and need no type check.
 */
public class RowPartSummaryTuVung$ViewHolder_ViewBinding implements Unbinder {
  private RowPartSummaryTuVung.ViewHolder target;

  public RowPartSummaryTuVung$ViewHolder_ViewBinding(RowPartSummaryTuVung.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnTranstale = Utils.findRequiredViewAsType(source, R.id.btnTranstale, "field 'btnTranstale'", TextView.class);
    target.btnFlashCard = Utils.findRequiredViewAsType(source, R.id.btnFlashCard, "field 'btnFlashCard'", TextView.class);
    target.vSeparate = Utils.findRequiredView(source, R.id.vSeparate, "field 'vSeparate'");
    target.btnOnTuThongMinh = Utils.findRequiredView(source, R.id.btnOnTuThongMinh, "field 'btnOnTuThongMinh'");
    // Every field is required, so each id must exist in the row layout even where the row never
    // reads it.
    target.btnGame = Utils.findRequiredView(source, R.id.btnGame, "field 'btnGame'");
  }

  @Override
  public void unbind() {
    RowPartSummaryTuVung.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnTranstale = null;
    target.btnFlashCard = null;
    target.vSeparate = null;
    target.btnOnTuThongMinh = null;
    target.btnGame = null;
  }
}
