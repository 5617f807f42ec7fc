// Stand-in for the Brightcove player SDK (not served): a marked position (an ad slot) in a video.
package com.brightcove.player.model;

public class CuePoint {
    private final long positionLong;

    public CuePoint(long positionLong) {
        this.positionLong = positionLong;
    }

    public long getPositionLong() {
        return positionLong;
    }
}
