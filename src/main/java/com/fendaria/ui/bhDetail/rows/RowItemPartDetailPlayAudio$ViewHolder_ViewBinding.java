/*
 * Finds the VPlayAudio view of a RowItemPartDetailPlayAudio.ViewHolder in a row view and stores it
 * in vPlayAudio. unbind clears that field and the stored target.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.utils.sound.VPlayAudio;

public class RowItemPartDetailPlayAudio$ViewHolder_ViewBinding implements Unbinder {
  private RowItemPartDetailPlayAudio.ViewHolder target;

  public RowItemPartDetailPlayAudio$ViewHolder_ViewBinding(
      RowItemPartDetailPlayAudio.ViewHolder target, View source) {
    this.target = target;

    target.vPlayAudio = Utils.findRequiredViewAsType(source, R.id.vPlayAudio, "field 'vPlayAudio'", VPlayAudio.class);
  }

  @Override
  public void unbind() {
    RowItemPartDetailPlayAudio.ViewHolder target = this.target;
    // Only the first unbind succeeds, since it nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPlayAudio = null;
  }
}
