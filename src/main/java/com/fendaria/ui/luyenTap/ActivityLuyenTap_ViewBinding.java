/*
 * Wires ActivityLuyenTap's views and click handlers. The constructor finds each required view by
 * id in the given root, casts it into the matching activity field, and sets a listener that
 * forwards to the activity method. unbind undoes both, clearing the fields and removing the
 * listeners; it may run only once.
 */
package com.fendaria.ui.luyenTap;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class ActivityLuyenTap_ViewBinding implements Unbinder {
  private ActivityLuyenTap target;

  /**
   * Clicked views are kept only so that unbind can remove their listeners.
   */
  private View viewBtnClose;

  private View viewBtnPrev;

  private View viewBtnNext;

  private View viewBtnList;

  public ActivityLuyenTap_ViewBinding(final ActivityLuyenTap target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is missing from the layout or the view is not of
    // the stated type, and the message names the field.
    target.tvCurrentQuestion = Utils.findRequiredViewAsType(source, R.id.tvCurrentQuestion, "field 'tvCurrentQuestion'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'adsLayout'", FrameLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    viewBtnClose = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // processed, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrev, "field 'btnPrev' and method 'btnPrevClick'");
    target.btnPrev = Utils.castView(view, R.id.btnPrev, "field 'btnPrev'", Button.class);
    viewBtnPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnPrevClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnNextClick(clicked);
      }
    });
    // btnList has no field in the activity, only its click method, so the view is looked up
    // without a cast and kept just for unbind.
    view = Utils.findRequiredView(source, R.id.btnList, "method 'onClick'");
    viewBtnList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityLuyenTap target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentQuestion = null;
    target.tvComplete = null;
    target.adsLayout = null;
    target.layoutContent = null;
    target.layoutTop = null;
    target.btnClose = null;
    target.btnPrev = null;
    target.btnNext = null;

    // Listeners are removed so the views no longer call back into the activity after unbind.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnPrev.setOnClickListener(null);
    viewBtnPrev = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnList.setOnClickListener(null);
    viewBtnList = null;
  }
}
