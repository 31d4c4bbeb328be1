/*
 * Binds the activity's one required view from the given source view and releases it on unbind;
 * binding fails at once if the view is absent.
 */
package com.fendaria.ui.phatam;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.valravan.ui.VLuyenNoiPro;

public class ActivityPhatAmTuDo_ViewBinding implements Unbinder {
  private ActivityPhatAmTuDo target;

  public ActivityPhatAmTuDo_ViewBinding(ActivityPhatAmTuDo target, View source) {
    this.target = target;

    // Throws if R.id.vLuyenNoi is missing or is not a VLuyenNoiPro; the quoted field name goes
    // into that error message.
    target.vLuyenNoi = Utils.findRequiredViewAsType(source, R.id.vLuyenNoi, "field 'vLuyenNoi'", VLuyenNoiPro.class);
  }

  @Override
  public void unbind() {
    ActivityPhatAmTuDo target = this.target;
    // The target is cleared before the field, so a second unbind call hits this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLuyenNoi = null;
  }
}
