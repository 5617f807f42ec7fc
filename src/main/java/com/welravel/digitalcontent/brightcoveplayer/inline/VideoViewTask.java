/*
 * Wraps two deferred actions on a SkyBrightcoveVideoView in one Runnable, so either can be queued
 * for later execution. The constructor's integer picks which action run performs.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline;

public final class VideoViewTask implements Runnable {
    // Selects which of the merged tasks this instance runs
    public final int classId;
    public final SkyBrightcoveVideoView videoView;

    @Override // java.lang.Runnable
    public final void run() {
        // Any classId other than 0 runs requestCloseButtonFocus, so no value is rejected.
        switch (this.classId) {
            case 0:
                SkyBrightcoveVideoView.onPlayerEventReceivedDelayed(this.videoView);
                return;
            default:
                SkyBrightcoveVideoView.requestCloseButtonFocus(this.videoView);
                return;
        }
    }

    public VideoViewTask(SkyBrightcoveVideoView skyBrightcoveVideoView, int i) {
        this.classId = i;
        this.videoView = skyBrightcoveVideoView;
    }
}
