/*
 * Binds FgFlashcard's tabs, viewPager and adsLayout fields to the views with those ids in the
 * inflated layout, and clears them again on unbind.
 */
package com.fendaria.ui.bhDetail.flashcard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.google.android.material.tabs.TabLayout;

public class FgFlashcard_ViewBinding implements Unbinder {
  private FgFlashcard target;

  public FgFlashcard_ViewBinding(FgFlashcard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'adsLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FgFlashcard target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.adsLayout = null;
  }
}
