// Stand-in for the Brightcove player SDK (not served): the renderer behind a video view.
package com.brightcove.player.display;

import android.view.View;

public class VideoDisplayComponent {
    private final View renderView;

    public VideoDisplayComponent(View renderView) {
        this.renderView = renderView;
    }

    public View getRenderView() {
        return renderView;
    }
}
