/*
 * Fills RowSentenceWithRecord.ViewHolder's sentence text, play icon, record icon and root view by
 * id, and clears them on unbind. A missing view or wrong type makes the required lookups throw.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowSentenceWithRecord$ViewHolder_ViewBinding implements Unbinder {
  private RowSentenceWithRecord.ViewHolder target;

  public RowSentenceWithRecord$ViewHolder_ViewBinding(RowSentenceWithRecord.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tvSentence, "field 'tvSentence'", TextView.class);
    target.imvPlayAudio = Utils.findRequiredViewAsType(source, R.id.imvPlayAudio, "field 'imvPlayAudio'", ImageView.class);
    target.imvRecordSentence = Utils.findRequiredViewAsType(source, R.id.imvRecordSentence, "field 'imvRecordSentence'", ImageView.class);
    // The root id is taken from com.payment.R rather than the app's R, so the row layout must
    // carry that id for the lookup to succeed.
    target.root = Utils.findRequiredView(source, com.payment.R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    RowSentenceWithRecord.ViewHolder target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSentence = null;
    target.imvPlayAudio = null;
    target.imvRecordSentence = null;
    target.root = null;
  }
}
