/*
 * Looks up the ten views of a RowVocaPhatAmBaiTap row by id, including the views for the user's
 * answer, stores them in its ViewHolder, and nulls all of them on unbind.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowVocaPhatAmBaiTap$ViewHolder_ViewBinding implements Unbinder {
  private RowVocaPhatAmBaiTap.ViewHolder holder;

  public RowVocaPhatAmBaiTap$ViewHolder_ViewBinding(RowVocaPhatAmBaiTap.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each typed lookup throws if its id is absent from the source view, naming the field in the
    // message, so the row layout must contain all these ids.
    holder.tvVoca = Utils.findRequiredViewAsType(source, R.id.tvVoca, "field 'tvVoca'", TextView.class);
    holder.tvTranscript = Utils.findRequiredViewAsType(source, R.id.tvTranscript, "field 'tvTranscript'", TextView.class);
    holder.tvMean = Utils.findRequiredViewAsType(source, R.id.tvMean, "field 'tvMean'", TextView.class);
    holder.imvPlayAudio = Utils.findRequiredViewAsType(source, R.id.imvPlayAudio, "field 'imvPlayAudio'", ImageView.class);
    // imvRecordSentence, tvUserSpeak, imvCorrectStatus and layoutUserAnswer are the views
    // RowVocaPhatAmBaiTap uses to show the spoken answer and its result.
    holder.imvRecordSentence = Utils.findRequiredViewAsType(source, R.id.imvRecordSentence, "field 'imvRecordSentence'", ImageView.class);
    holder.tvUserSpeak = Utils.findRequiredViewAsType(source, R.id.tvUserSpeak, "field 'tvUserSpeak'", TextView.class);
    holder.imvCorrectStatus = Utils.findRequiredViewAsType(source, R.id.imvCorrectStatus, "field 'imvCorrectStatus'", ImageView.class);
    holder.layoutUserAnswer = Utils.findRequiredViewAsType(source, R.id.layoutUserAnswer, "field 'layoutUserAnswer'", LinearLayout.class);
    // root takes its id from another module's R class, and layoutVoca below is looked up untyped,
    // as a plain View.
    holder.root = Utils.findRequiredViewAsType(source, com.payment.R.id.root, "field 'root'", LinearLayout.class);
    holder.layoutVoca = Utils.findRequiredView(source, R.id.layoutVoca, "field 'layoutVoca'");
  }

  @Override
  public void unbind() {
    RowVocaPhatAmBaiTap.ViewHolder holder = this.holder;
    // holder is nulled before the fields, so each binding can be unbound only once.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvVoca = null;
    holder.tvTranscript = null;
    holder.tvMean = null;
    holder.imvPlayAudio = null;
    holder.imvRecordSentence = null;
    holder.tvUserSpeak = null;
    holder.imvCorrectStatus = null;
    holder.layoutUserAnswer = null;
    holder.root = null;
    holder.layoutVoca = null;
  }
}
