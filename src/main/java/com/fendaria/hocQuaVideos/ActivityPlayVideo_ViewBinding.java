/*
 * Fills in the play-video activity's player view and title text from the given view, and sets both
 * to null on unbind.
 */
package com.fendaria.hocQuaVideos;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.tieng.anh.phat.am.R;
import com.google.android.youtube.player.YouTubePlayerView;

public class ActivityPlayVideo_ViewBinding implements Unbinder {
  private ActivityPlayVideo target;

  public ActivityPlayVideo_ViewBinding(ActivityPlayVideo target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The message names
    // the field.
    target.youtubeView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youtubeView'", YouTubePlayerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityPlayVideo target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youtubeView = null;
    target.tvTitle = null;
  }
}
