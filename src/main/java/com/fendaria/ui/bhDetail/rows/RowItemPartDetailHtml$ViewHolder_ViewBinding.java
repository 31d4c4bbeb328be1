/*
 * Finds the WebView of a RowItemPartDetailHtml.ViewHolder in a row view and stores it in
 * webContent; unbind nulls that field and the stored target.
 */
package com.fendaria.ui.bhDetail.rows;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowItemPartDetailHtml$ViewHolder_ViewBinding implements Unbinder {
  private RowItemPartDetailHtml.ViewHolder target;

  public RowItemPartDetailHtml$ViewHolder_ViewBinding(RowItemPartDetailHtml.ViewHolder target,
      View source) {
    this.target = target;

    target.webContent = Utils.findRequiredViewAsType(source, R.id.webContent, "field 'webContent'", WebView.class);
  }

  @Override
  public void unbind() {
    RowItemPartDetailHtml.ViewHolder target = this.target;
    // After the first unbind, the target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webContent = null;
  }
}
