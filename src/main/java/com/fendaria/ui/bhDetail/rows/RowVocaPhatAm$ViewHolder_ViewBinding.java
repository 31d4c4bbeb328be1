/*
 * Looks up the six views of a RowVocaPhatAm row by id, assigns them to its ViewHolder, and nulls
 * them all on unbind.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowVocaPhatAm$ViewHolder_ViewBinding implements Unbinder {
  private RowVocaPhatAm.ViewHolder holder;

  public RowVocaPhatAm$ViewHolder_ViewBinding(RowVocaPhatAm.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvVoca = Utils.findRequiredViewAsType(source, R.id.tvVoca, "field 'tvVoca'", TextView.class);
    holder.tvTranscript = Utils.findRequiredViewAsType(source, R.id.tvTranscript, "field 'tvTranscript'", TextView.class);
    holder.tvMean = Utils.findRequiredViewAsType(source, R.id.tvMean, "field 'tvMean'", TextView.class);
    holder.imvPlayAudio = Utils.findRequiredViewAsType(source, R.id.imvPlayAudio, "field 'imvPlayAudio'", ImageView.class);
    // root's id comes from another module's R class rather than the app's own, but the lookup
    // still requires that id to be present in this row's view.
    holder.root = Utils.findRequiredViewAsType(source, com.payment.R.id.root, "field 'root'", LinearLayout.class);
    // layoutVoca uses the untyped lookup, so any View subclass is accepted.
    holder.layoutVoca = Utils.findRequiredView(source, R.id.layoutVoca, "field 'layoutVoca'");
  }

  @Override
  public void unbind() {
    RowVocaPhatAm.ViewHolder holder = this.holder;
    // Because holder is cleared before the fields, a second unbind throws instead of running
    // again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvVoca = null;
    holder.tvTranscript = null;
    holder.tvMean = null;
    holder.imvPlayAudio = null;
    holder.root = null;
    holder.layoutVoca = null;
  }
}
