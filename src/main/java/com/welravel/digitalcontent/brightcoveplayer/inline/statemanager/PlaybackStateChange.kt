/*
 * The base message sent through the shared playback subject, pairing a PlaybackState with the
 * VideoParams it concerns. It is open so that ErrorEvent can add the error Event.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.statemanager

import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

open class PlaybackStateChange(val playbackState: PlaybackState, val videoParams: VideoParams) {

    override fun toString(): String {
        return "PlaybackStateChange(playbackState=$playbackState, videoParams=$videoParams)"
    }
}
