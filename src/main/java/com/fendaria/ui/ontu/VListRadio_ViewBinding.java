/*
 * Fills VListRadio's five radio buttons, three separators and five row layouts from the inflated
 * layout by id, and clears them again on unbind. Each lookup is required, so the layout must
 * contain all thirteen ids. No click handlers are set here; VListRadio.initViews adds them after
 * binding.
 */
package com.fendaria.ui.ontu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class VListRadio_ViewBinding implements Unbinder {
  private VListRadio target;

  public VListRadio_ViewBinding(VListRadio target, View source) {
    this.target = target;

    target.answers01 = Utils.findRequiredViewAsType(source, R.id.answers01, "field 'answers01'", RadioButton.class);
    target.answers02 = Utils.findRequiredViewAsType(source, R.id.answers02, "field 'answers02'", RadioButton.class);
    // Separators use ids v2, v3 and v4; there is none before the first row, and setData hides them
    // together with rows 3 to 5.
    target.divider2 = Utils.findRequiredView(source, R.id.v2, "field 'divider2'");
    target.answers03 = Utils.findRequiredViewAsType(source, R.id.answers03, "field 'answers03'", RadioButton.class);
    target.divider3 = Utils.findRequiredView(source, R.id.v3, "field 'divider3'");
    target.answers04 = Utils.findRequiredViewAsType(source, R.id.answers04, "field 'answers04'", RadioButton.class);
    target.divider4 = Utils.findRequiredView(source, R.id.v4, "field 'divider4'");
    target.answers05 = Utils.findRequiredViewAsType(source, R.id.answers05, "field 'answers05'", RadioButton.class);
    target.layoutAnswer1 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer1, "field 'layoutAnswer1'", LinearLayout.class);
    target.layoutAnswer2 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer2, "field 'layoutAnswer2'", LinearLayout.class);
    target.layoutAnswer3 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer3, "field 'layoutAnswer3'", LinearLayout.class);
    target.layoutAnswer4 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer4, "field 'layoutAnswer4'", LinearLayout.class);
    target.layoutAnswer5 = Utils.findRequiredViewAsType(source, R.id.layoutAnswer5, "field 'layoutAnswer5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VListRadio target = this.target;
    // A second unbind throws because target was cleared by the first; fields are nulled only after
    // that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, VListRadio's view fields are null, so setData and checkAnswer need a fresh bind
    // before use.
    target.answers01 = null;
    target.answers02 = null;
    target.divider2 = null;
    target.answers03 = null;
    target.divider3 = null;
    target.answers04 = null;
    target.divider4 = null;
    target.answers05 = null;
    target.layoutAnswer1 = null;
    target.layoutAnswer2 = null;
    target.layoutAnswer3 = null;
    target.layoutAnswer4 = null;
    target.layoutAnswer5 = null;
  }
}
