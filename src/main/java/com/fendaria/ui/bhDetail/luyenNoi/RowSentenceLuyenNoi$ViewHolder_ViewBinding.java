/*
 * Binds the sentence row holder's tvUser, tvSentence, imvMic, btnSkip and tvTranslate fields to
 * the views with those ids, failing if any is missing or of another type. unbind sets them all to
 * null again. The binding works only once: a second unbind throws.
 */
package com.fendaria.ui.bhDetail.luyenNoi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowSentenceLuyenNoi$ViewHolder_ViewBinding implements Unbinder {
  private RowSentenceLuyenNoi.ViewHolder target;

  public RowSentenceLuyenNoi$ViewHolder_ViewBinding(RowSentenceLuyenNoi.ViewHolder target, View source) {
    this.target = target;

    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tvSentence, "field 'tvSentence'", TextView.class);
    target.imvMic = Utils.findRequiredViewAsType(source, R.id.imvMic, "field 'imvMic'", ImageView.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", TextView.class);
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tvTranslate, "field 'tvTranslate'", TextView.class);
  }

  @Override
  public void unbind() {
    RowSentenceLuyenNoi.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.tvSentence = null;
    target.imvMic = null;
    target.btnSkip = null;
    target.tvTranslate = null;
  }
}
