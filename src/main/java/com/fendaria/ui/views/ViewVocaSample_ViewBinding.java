/*
 * Connects a ViewVocaSample to the views of its inflated layout. The constructor looks up each ID
 * in source, casts the view to the field's type and stores it on the target, then wires the two
 * record buttons to the target's click methods. A missing view or a wrong type makes the lookup
 * throw, so the layout must contain all nine IDs. unbind undoes this once; a second call throws.
 */
package com.fendaria.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class ViewVocaSample_ViewBinding implements Unbinder {
  private ViewVocaSample target;

  /**
   * The two record buttons are also kept here, because unbind clears the target's fields before it
   * removes these listeners.
   */
  private View imvRecordPharseView;

  private View imvRecordSentenceView;

  public ViewVocaSample_ViewBinding(final ViewVocaSample target, View source) {
    this.target = target;

    View view;
    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
    target.tvPhrases = Utils.findRequiredViewAsType(source, R.id.tvPhrases, "field 'tvPhrases'", TextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tvSentence, "field 'tvSentence'", TextView.class);
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tvTranslate, "field 'tvTranslate'", TextView.class);
    target.vSeparate = Utils.findRequiredView(source, R.id.vSeparate, "field 'vSeparate'");
    target.imvPlayPharse = Utils.findRequiredViewAsType(source, R.id.imvPlayPharse, "field 'imvPlayPharse'", ImageView.class);
    target.imvPlayAudio = Utils.findRequiredViewAsType(source, R.id.imvPlayAudio, "field 'imvPlayAudio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imvRecordPharse, "field 'imvRecordPharse' and method 'imvRecordPhaseClick'");
    target.imvRecordPharse = Utils.castView(view, R.id.imvRecordPharse, "field 'imvRecordPharse'", ImageView.class);
    imvRecordPharseView = view;
    // The handler is wrapped in DebouncingOnClickListener, so clicks in quick succession are
    // debounced before imvRecordPhaseClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imvRecordPhaseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imvRecordSentence, "field 'imvRecordSentence' and method 'imvRecordSentenceClick'");
    target.imvRecordSentence = Utils.castView(view, R.id.imvRecordSentence, "field 'imvRecordSentence'", ImageView.class);
    imvRecordSentenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imvRecordSentenceClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    // Afterwards the view's fields are null, so none of its methods that use them may run.
    ViewVocaSample target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvIcon = null;
    target.tvPhrases = null;
    target.tvSentence = null;
    target.tvTranslate = null;
    target.vSeparate = null;
    target.imvPlayPharse = null;
    target.imvPlayAudio = null;
    target.imvRecordPharse = null;
    target.imvRecordSentence = null;

    imvRecordPharseView.setOnClickListener(null);
    imvRecordPharseView = null;
    imvRecordSentenceView.setOnClickListener(null);
    imvRecordSentenceView = null;
  }
}
