/*
 * Wires the five views of a video row into the holder's fields by id when the binding is built,
 * and nulls all five on unbind. Every lookup is required, so a row layout missing any of these ids
 * fails at construction, and the message names the field. The title is read as a TextView, the
 * image, overlay and play head as ImageViews, and the image area as a plain View.
 */
package com.welravel.sportnews.feature.video_experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.sky.skysport.R;

public class VideoExperienceAdapter$VideoViewHolder_ViewBinding implements Unbinder {
	private VideoExperienceAdapter.VideoViewHolder target;

	public VideoExperienceAdapter$VideoViewHolder_ViewBinding(VideoExperienceAdapter.VideoViewHolder target,
			View source) {
		this.target = target;

		target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_text, "field 'videoTitle'", TextView.class);
		target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_teaser_image, "field 'videoImage'", ImageView.class);
		target.videoOverlay = Utils.findRequiredViewAsType(source, R.id.videoOverlay, "field 'videoOverlay'", ImageView.class);
		target.videoPlayHead = Utils.findRequiredViewAsType(source, R.id.video_playhead, "field 'videoPlayHead'", ImageView.class);
		target.videoImageLayout = Utils.findRequiredView(source, R.id.video_teaser_image_layout, "field 'videoImageLayout'");
	}

	/**
	 * Unbinding works only once: the target is cleared first, and a second call throws.
	 */
	@Override public void unbind() {
		VideoExperienceAdapter.VideoViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.videoTitle = null;
		target.videoImage = null;
		target.videoOverlay = null;
		target.videoPlayHead = null;
		target.videoImageLayout = null;
	}
}
