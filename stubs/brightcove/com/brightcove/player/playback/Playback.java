// Stand-in for the Brightcove player SDK (not served): the playback engine of a video view.
package com.brightcove.player.playback;

import com.google.android.exoplayer2.ExoPlayer;

public class Playback {
    private ExoPlayer player;

    public ExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(ExoPlayer player) {
        this.player = player;
    }

    public void destroyPlayer() {
        if (player != null) player.release();
        player = null;
    }
}
