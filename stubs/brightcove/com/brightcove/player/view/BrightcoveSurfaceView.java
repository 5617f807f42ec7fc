// Stand-in for the Brightcove player SDK (not served): the surface a video view renders into.
package com.brightcove.player.view;

import android.content.Context;
import android.view.SurfaceView;

public class BrightcoveSurfaceView extends SurfaceView {
    public BrightcoveSurfaceView(Context context) {
        super(context);
    }

    /** The size of the picture shown, here the size the surface was laid out at. */
    public int getVideoWidth() {
        return getMeasuredWidth();
    }

    public int getVideoHeight() {
        return getMeasuredHeight();
    }
}
