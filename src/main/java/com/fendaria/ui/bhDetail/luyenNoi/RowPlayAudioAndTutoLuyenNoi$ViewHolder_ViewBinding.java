/*
 * Binds the audio row holder's vPlayAudio and btnStart fields to the views with those ids, failing
 * if either is missing or of another type, and unbind clears them again.
 */
package com.fendaria.ui.bhDetail.luyenNoi;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.utils.sound.VPlayAudio;

public class RowPlayAudioAndTutoLuyenNoi$ViewHolder_ViewBinding implements Unbinder {
  private RowPlayAudioAndTutoLuyenNoi.ViewHolder target;

  public RowPlayAudioAndTutoLuyenNoi$ViewHolder_ViewBinding(RowPlayAudioAndTutoLuyenNoi.ViewHolder target,
      View source) {
    this.target = target;

    target.vPlayAudio = Utils.findRequiredViewAsType(source, R.id.vPlayAudio, "field 'vPlayAudio'", VPlayAudio.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", Button.class);
  }

  @Override
  public void unbind() {
    RowPlayAudioAndTutoLuyenNoi.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPlayAudio = null;
    target.btnStart = null;
  }
}
