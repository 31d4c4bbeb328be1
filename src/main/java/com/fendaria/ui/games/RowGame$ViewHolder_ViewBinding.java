/*
 * Links the three views of a RowGame.ViewHolder to the views found by id in a row, and clears them
 * again on unbind. Utils.findRequiredViewAsType throws if a view with that id is missing or of
 * another type, and names the field in the message.
 */
package com.fendaria.ui.games;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;

public class RowGame$ViewHolder_ViewBinding implements Unbinder {
  private RowGame.ViewHolder target;

  public RowGame$ViewHolder_ViewBinding(RowGame.ViewHolder target, View source) {
    this.target = target;

    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    RowGame.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws. The holder's fields are
    // cleared so they stop pointing at the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvIcon = null;
    target.tvTitle = null;
    target.ratingBar = null;
  }
}
