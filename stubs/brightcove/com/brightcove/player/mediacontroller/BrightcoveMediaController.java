// Stand-in for the Brightcove player SDK (not served): the controls overlay of a video view, inflated
// from the layout the app names.
package com.brightcove.player.mediacontroller;

import android.view.LayoutInflater;
import android.view.View;
import com.brightcove.player.view.BaseVideoView;

public class BrightcoveMediaController {
    private final View controls;
    private boolean showing;

    public BrightcoveMediaController(BaseVideoView videoView, int layout) {
        controls = LayoutInflater.from(videoView.getContext()).inflate(layout, videoView, false);
        videoView.addView(controls);
        hide();
    }

    private int showHideTimeout = 3000;

    /** How long the controls stay shown, in milliseconds; 0 keeps them shown. */
    public void setShowHideTimeout(int showHideTimeout) {
        this.showHideTimeout = showHideTimeout;
    }

    public int getShowHideTimeout() {
        return showHideTimeout;
    }

    public View getBrightcoveControlBar() {
        return controls;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        controls.setVisibility(View.VISIBLE);
    }

    public void hide() {
        showing = false;
        controls.setVisibility(View.GONE);
    }
}
