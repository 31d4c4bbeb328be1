/*
 * Binds FgGameLuyenNoi's six view fields by id and routes clicks on btnSpeak and layoutVoca to the
 * fragment's onClick. It wraps them in ButterKnife's DebouncingOnClickListener, which drops repeat
 * clicks that arrive in quick succession. The two clicked views are kept in fields so unbind can
 * detach their listeners. unbind nulls every bound field and detaches both listeners, and a second
 * unbind throws.
 */
package com.fendaria.ui.games.luyenNoi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class FgGameLuyenNoi_ViewBinding implements Unbinder {
  private FgGameLuyenNoi target;

  /**
   * Kept only so unbind can remove the click listener from these views.
   */
  private View speakView;
  private View vocaView;

  public FgGameLuyenNoi_ViewBinding(final FgGameLuyenNoi target, View source) {
    this.target = target;

    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAds, "field 'layoutAds'", FrameLayout.class);
    target.tvNoCurrentQues = Utils.findRequiredViewAsType(source, R.id.tvNoCurrentQues, "field 'tvNoCurrentQues'", TextView.class);
    // Looked up as a plain View first because it serves both as the listener host and, once cast,
    // as the ImageView field.
    View btnSpeakView = Utils.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak' and method 'onClick'");
    target.btnSpeak = Utils.castView(btnSpeakView, R.id.btnSpeak, "field 'btnSpeak'", ImageView.class);
    speakView = btnSpeakView;
    btnSpeakView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'btnAudio'", ImageView.class);
    target.tvVoca = Utils.findRequiredViewAsType(source, R.id.tvVoca, "field 'tvVoca'", TextView.class);
    target.cbAutoOpen = Utils.findRequiredViewAsType(source, R.id.cbAutoOpen, "field 'cbAutoOpen'", CheckBox.class);
    // layoutVoca has no field in the fragment, only the click method, so it is never assigned to
    // target.
    View vocaView = Utils.findRequiredView(source, R.id.layoutVoca, "method 'onClick'");
    // The local variable shadows the field, so this is needed to store it.
    this.vocaView = vocaView;
    vocaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FgGameLuyenNoi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAds = null;
    target.tvNoCurrentQues = null;
    target.btnSpeak = null;
    target.btnAudio = null;
    target.tvVoca = null;
    target.cbAutoOpen = null;

    // Detaching the listeners drops their references to the fragment held through target.
    speakView.setOnClickListener(null);
    speakView = null;
    vocaView.setOnClickListener(null);
    vocaView = null;
  }
}
