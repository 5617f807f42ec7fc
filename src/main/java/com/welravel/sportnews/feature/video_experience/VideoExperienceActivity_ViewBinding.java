/*
 * Binds the activity's list and player container fields to views found by id in the given root,
 * and clears them again on unbind. The base class binds its own fields first and unbinds them
 * last. Each lookup is required, so a missing id fails at once, with the field name in the
 * message.
 */
package com.welravel.sportnews.feature.video_experience;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;

import it.sky.skysport.R;

public class VideoExperienceActivity_ViewBinding extends BaseActivity_ViewBinding {
	private VideoExperienceActivity target;

	public VideoExperienceActivity_ViewBinding(VideoExperienceActivity target, View source) {
		super(target, source);
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.playerViewLayout = Utils.findRequiredView(source, R.id.player_view_layout, "field 'playerViewLayout'");
	}

	@Override public void unbind() {
		VideoExperienceActivity target = this.target;
		// Unbinding works only once: the target is nulled, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.playerViewLayout = null;

		super.unbind();
	}
}
