/*
 * Looks up the six views of a RowVocaImage row by id, stores them in RowVocaImage.ViewHolder, and
 * nulls each field again on unbind.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowVocaImage$ViewHolder_ViewBinding implements Unbinder {
  private RowVocaImage.ViewHolder holder;

  public RowVocaImage$ViewHolder_ViewBinding(RowVocaImage.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup is required: if the id is not found in the source view, or the view cannot be
    // used as the given class, the call throws with the quoted field description in its message.
    holder.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
    holder.tvVoca = Utils.findRequiredViewAsType(source, R.id.tvVoca, "field 'tvVoca'", TextView.class);
    holder.imvPlayVoca = Utils.findRequiredViewAsType(source, R.id.imvPlayVoca, "field 'imvPlayVoca'", ImageView.class);
    holder.imvRecord = Utils.findRequiredViewAsType(source, R.id.imvRecord, "field 'imvRecord'", ImageView.class);
    holder.tvTranscript = Utils.findRequiredViewAsType(source, R.id.tvTranscript, "field 'tvTranscript'", TextView.class);
    holder.tvMean = Utils.findRequiredViewAsType(source, R.id.tvMean, "field 'tvMean'", TextView.class);
  }

  @Override
  public void unbind() {
    RowVocaImage.ViewHolder holder = this.holder;
    // unbind can succeed only once, because holder is set to null before the fields are cleared
    // and a repeat call stops at this check.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.imvIcon = null;
    holder.tvVoca = null;
    holder.imvPlayVoca = null;
    holder.imvRecord = null;
    holder.tvTranscript = null;
    holder.tvMean = null;
  }
}
