/*
 * Wires VQuestionListentAndType's annotated fields and audio-button click to the views of an
 * inflated layout. The constructor resolves each required view by id, so a missing view or one of
 * the wrong type fails at once. unbind clears the fields and the listener, and it can run only
 * once.
 */
package com.fendaria.ui.luyenTap.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.luyenTap.VKetQua;

public class VQuestionListentAndType_ViewBinding implements Unbinder {
  private VQuestionListentAndType target;

  private View imvPlayAudioQuesView;

  public VQuestionListentAndType_ViewBinding(final VQuestionListentAndType target, View source) {
    this.target = target;

    View view;
    target.tvHuongDan = Utils.findRequiredViewAsType(source, R.id.tvHuongDan, "field 'tvHuongDan'", TextView.class);
    target.imvQuesIcon = Utils.findRequiredViewAsType(source, R.id.imvQuesIcon, "field 'imvQuesIcon'", ImageView.class);
    target.imvCorrectStatus = Utils.findRequiredViewAsType(source, R.id.imvCorrectStatus, "field 'imvCorrectStatus'", ImageView.class);
    // The one lookup serves both as the imvPlayAudioQues field and as the click target, which is
    // why the failure message names the field and the method.
    view = Utils.findRequiredView(source, R.id.imvPlayAudioQues, "field 'imvPlayAudioQues' and method 'clickImvPlayAudioQues'");
    target.imvPlayAudioQues = Utils.castView(view, R.id.imvPlayAudioQues, "field 'imvPlayAudioQues'", ImageView.class);
    imvPlayAudioQuesView = view;
    // Debounced taps call clickImvPlayAudioQues, and setData's performClick on the same view goes
    // through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickImvPlayAudioQues();
      }
    });
    target.editAnswer = Utils.findRequiredViewAsType(source, R.id.editAnswer, "field 'editAnswer'", EditText.class);
    target.tvDapAn = Utils.findRequiredViewAsType(source, R.id.tvDapAn, "field 'tvDapAn'", TextView.class);
    // The custom VKetQua panel is bound like any other view, and initView relies on it being
    // non-null right after binding.
    target.vKetQua = Utils.findRequiredViewAsType(source, R.id.vKetQua, "field 'vKetQua'", VKetQua.class);
  }

  @Override
  public void unbind() {
    VQuestionListentAndType target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHuongDan = null;
    target.imvQuesIcon = null;
    target.imvCorrectStatus = null;
    target.imvPlayAudioQues = null;
    target.editAnswer = null;
    target.tvDapAn = null;
    target.vKetQua = null;

    // The audio button's listener is removed here, because it holds the target and the field
    // reference alone would not release it.
    imvPlayAudioQuesView.setOnClickListener(null);
    imvPlayAudioQuesView = null;
  }
}
