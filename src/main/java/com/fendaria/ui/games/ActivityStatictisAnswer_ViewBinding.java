/*
 * Sets five view fields of ActivityStatictisAnswer and routes clicks from five buttons to its
 * single onClick, which tells them apart by view id. Each constructor lookup throws if the
 * required view is absent or has the wrong type. unbind nulls the fields, detaches every listener
 * and may run only once.
 */
package com.fendaria.ui.games;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class ActivityStatictisAnswer_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind clears it first so a second call can be
   * detected.
   */
  private ActivityStatictisAnswer target;

  /**
   * Each clickable view has one field here, kept only so unbind can detach its listener.
   */
  private View btnLeaderBoardView;

  private View btnHomeView;

  private View btnReplayView;

  private View btnHocLaiView;

  private View btnLuyenTapView;

  public ActivityStatictisAnswer_ViewBinding(ActivityStatictisAnswer target, View source) {
    this.target = target;

    // findRequiredViewAsType fails immediately when the id is missing, and the quoted field name
    // appears in the error message.
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAds, "field 'layoutAds'", FrameLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvStatusGame = Utils.findRequiredViewAsType(source, R.id.tvStatusGame, "field 'tvStatusGame'", TextView.class);
    View view;
    // btnLeaderBoard is both a field and a click target, so it is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnLeaderBoard, "field 'btnLeaderBoard' and method 'onClick'");
    target.btnLeaderBoard = Utils.castView(view, R.id.btnLeaderBoard, "field 'btnLeaderBoard'", ImageView.class);
    btnLeaderBoardView = view;
    // Each listener passes the tapped view on so onClick can switch on its id; debouncing drops
    // taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNenOntap = Utils.findRequiredViewAsType(source, R.id.tvNenOntap, "field 'tvNenOntap'", TextView.class);
    // btnHome, btnReplay, btnHocLai and btnLuyenTap get listeners only, with no matching fields on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btnHome, "method 'onClick'");
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReplay, "method 'onClick'");
    btnReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHocLai, "method 'onClick'");
    btnHocLaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLuyenTap, "method 'onClick'");
    btnLuyenTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityStatictisAnswer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both the activity fields and the listeners are cleared, so neither side keeps references to
    // the other after unbinding.
    target.layoutAds = null;
    target.ratingBar = null;
    target.tvStatusGame = null;
    target.btnLeaderBoard = null;
    target.tvNenOntap = null;

    btnLeaderBoardView.setOnClickListener(null);
    btnLeaderBoardView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnReplayView.setOnClickListener(null);
    btnReplayView = null;
    btnHocLaiView.setOnClickListener(null);
    btnHocLaiView = null;
    btnLuyenTapView.setOnClickListener(null);
    btnLuyenTapView = null;
  }
}
