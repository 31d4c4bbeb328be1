/*
 * Connects the annotated fields of VQuestionChonDapAn to child views of source, and lets unbind
 * disconnect them. The constructor assigns each field, failing at once when a required id is
 * missing or has the wrong type, and installs one check listener per answer radio. unbind reverses
 * both steps. The binding keeps its own references to the four radios, so their listeners can
 * still be removed after the target's fields are nulled.
 */
package com.fendaria.ui.bhDetail.views;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

/**
 * Wires VQuestionChonDapAn fields and check handlers to views found under source. All four answer
 * radios share onAnswerCheckedChanged; answers05 is not handled here.
 */
public class VQuestionChonDapAn_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also serves as the already-unbound flag.
   */
  private VQuestionChonDapAn target;

  /**
   * Held apart from target.answers01 because unbind nulls the target fields before detaching the
   * listeners.
   */
  private View answers01View;

  private View answers02View;

  private View answers03View;

  private View answers04View;

  public VQuestionChonDapAn_ViewBinding(final VQuestionChonDapAn target, View source) {
    this.target = target;

    // Reused for each view that receives both a field and a listener.
    View view;
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tvTranslate, "field 'tvTranslate'", TextView.class);
    // findRequiredView throws with a description naming both the field and the method when the id
    // is absent; castView then checks that the view is a RadioButton.
    view = Utils.findRequiredView(source, R.id.answers01, "field 'answers01' and method 'onAnswerCheckedChanged'");
    target.answers01 = Utils.castView(view, R.id.answers01, "field 'answers01'", RadioButton.class);
    answers01View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The listener forwards both the button and its new state, so onAnswerCheckedChanged can
        // tell which option changed and ignore unchecks.
        target.onAnswerCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.answers02, "field 'answers02' and method 'onAnswerCheckedChanged'");
    target.answers02 = Utils.castView(view, R.id.answers02, "field 'answers02'", RadioButton.class);
    answers02View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAnswerCheckedChanged(p0, p1);
      }
    });
    // Dividers are plain Views, so no type check or cast is needed.
    target.divider2 = Utils.findRequiredView(source, R.id.v2, "field 'divider2'");
    view = Utils.findRequiredView(source, R.id.answers03, "field 'answers03' and method 'onAnswerCheckedChanged'");
    target.answers03 = Utils.castView(view, R.id.answers03, "field 'answers03'", RadioButton.class);
    answers03View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAnswerCheckedChanged(p0, p1);
      }
    });
    target.divider3 = Utils.findRequiredView(source, R.id.v3, "field 'divider3'");
    view = Utils.findRequiredView(source, R.id.answers04, "field 'answers04' and method 'onAnswerCheckedChanged'");
    target.answers04 = Utils.castView(view, R.id.answers04, "field 'answers04'", RadioButton.class);
    answers04View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAnswerCheckedChanged(p0, p1);
      }
    });
    // The explanation views are type-checked like the question text fields.
    target.tvExplanation = Utils.findRequiredViewAsType(source, R.id.tv_explanation, "field 'tvExplanation'", TextView.class);
    target.layoutExplan = Utils.findRequiredViewAsType(source, R.id.layout_explan, "field 'layoutExplan'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    VQuestionChonDapAn target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, then detaches the four check listeners through the saved radio
    // references, so those views no longer call into the target.
    target.tvQuestion = null;
    target.tvTranslate = null;
    target.answers01 = null;
    target.answers02 = null;
    target.divider2 = null;
    target.answers03 = null;
    target.divider3 = null;
    target.answers04 = null;
    target.tvExplanation = null;
    target.layoutExplan = null;
    target.radioGroup = null;

    ((CompoundButton) answers01View).setOnCheckedChangeListener(null);
    answers01View = null;
    ((CompoundButton) answers02View).setOnCheckedChangeListener(null);
    answers02View = null;
    ((CompoundButton) answers03View).setOnCheckedChangeListener(null);
    answers03View = null;
    ((CompoundButton) answers04View).setOnCheckedChangeListener(null);
    answers04View = null;
  }
}
