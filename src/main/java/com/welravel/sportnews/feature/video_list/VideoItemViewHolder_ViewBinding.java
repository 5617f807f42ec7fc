/*
 * Connects a VideoItemViewHolder's fields to the views inside its item layout and later clears
 * them. The constructor looks each field up by id in the source view. unbind nulls every field and
 * works once; a second call finds the target cleared and throws IllegalStateException.
 */
package com.welravel.sportnews.feature.video_list;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdc.apps.ui.SkyTextView;

import it.sky.skysport.R;

public class VideoItemViewHolder_ViewBinding implements Unbinder {
  private VideoItemViewHolder target;

  @UiThread
  public VideoItemViewHolder_ViewBinding(VideoItemViewHolder target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout lacks that id instead of failing;
    // the quoted string only labels the field in a wrong-type error.
    target.videoHeadline = Utils.findOptionalViewAsType(source, R.id.video_headline, "field 'videoHeadline'", TextView.class);
    target.videoImage = Utils.findOptionalViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    target.videoPlayHead = Utils.findOptionalViewAsType(source, R.id.video_playhead, "field 'videoPlayHead'", ImageView.class);
    // These two use plain findViewById, so they are null when absent and are typed only as View.
    target.bottomGradient = source.findViewById(R.id.bottom_gradient);
    target.lockedLayout = source.findViewById(R.id.locked_layout);
    target.videoWarning = Utils.findOptionalViewAsType(source, R.id.video_warning, "field 'videoWarning'", SkyTextView.class);
    target.duration = Utils.findOptionalViewAsType(source, R.id.video_duration, "field 'duration'", SkyTextView.class);
  }

  @Override
  public void unbind() {
    VideoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any repeat unbind fail at the check
    // above.
    this.target = null;

    target.videoHeadline = null;
    target.videoImage = null;
    target.videoPlayHead = null;
    target.bottomGradient = null;
    target.lockedLayout = null;
    target.videoWarning = null;
    target.duration = null;
  }
}
