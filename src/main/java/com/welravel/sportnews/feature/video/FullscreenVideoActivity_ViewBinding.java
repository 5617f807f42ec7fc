/*
 * Binds the player view for FullscreenVideoActivity. The constructor looks up media_container in
 * the source view through the required-view helper. unbind clears that field before the base
 * unbind runs; a second unbind throws IllegalStateException because target is already null.
 */
package com.welravel.sportnews.feature.video;

import android.view.View;

import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import it.sky.skysport.R;

public class FullscreenVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FullscreenVideoActivity target;

    public FullscreenVideoActivity_ViewBinding(FullscreenVideoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.playerView = Utils.findRequiredViewAsType(source, R.id.media_container, "field 'playerView'", SimpleExoPlayerView.class);
    }

    @Override
    public void unbind() {
        FullscreenVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView = null;

        super.unbind();
    }
}
