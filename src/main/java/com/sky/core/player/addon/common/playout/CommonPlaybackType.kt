/*
 * Nine playback kinds, grouped two ways. isLinear and isVod always return opposite values, while
 * getType maps each kind to one of three labels.
 */
package com.sky.core.player.addon.common.playout

enum class CommonPlaybackType {
    Linear,
    LiveStb,
    Vod,
    VodStb,
    Preview,
    Clip,
    SingleLiveEvent,
    FullEventReplay,
    Download;

    fun isLinear(): Boolean {
        // This when lists every constant and has no else, so a new constant fails to compile until
        // it is placed here.
        return when (this) {
            Vod, VodStb, Clip, Preview, Download, FullEventReplay -> false
            Linear, LiveStb, SingleLiveEvent -> true
        }
    }

    fun isVod(): Boolean {
        return when (this) {
            Vod, VodStb, Clip, Preview, Download, FullEventReplay -> true
            Linear, LiveStb, SingleLiveEvent -> false
        }
    }

    /**
     * SingleLiveEvent is linear by isLinear yet gets "live", not "linear"; for example, LiveStb
     * gives "linear" and Clip gives "vod".
     */
    fun getType(): String {
        return when (this) {
            Linear, LiveStb -> "linear"
            Vod, VodStb, Clip, Preview, Download, FullEventReplay -> "vod"
            SingleLiveEvent -> "live"
        }
    }
}
