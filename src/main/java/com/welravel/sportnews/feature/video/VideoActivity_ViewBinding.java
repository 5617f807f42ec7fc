/*
 * Binds videoContainer for VideoActivity. The constructor requires a FrameLayout with that id in
 * the source view. unbind clears the field and then calls the base unbind; when target is already
 * null it throws IllegalStateException instead, so bindings can be cleared only once.
 */
package com.welravel.sportnews.feature.video;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.welravel.sportnews.common.BaseActivity_ViewBinding;

import it.sky.skysport.R;

public class VideoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoActivity target;

    public VideoActivity_ViewBinding(final VideoActivity target, final View source) {
        super(target, source);
        this.target = target;
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        final VideoActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.videoContainer = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
