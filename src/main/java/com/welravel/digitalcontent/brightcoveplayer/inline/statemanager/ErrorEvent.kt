/*
 * Carries the player's error Event along with the usual state and VideoParams, so subscribers to
 * the playback stream can tell errors apart by type. toString puts the error event in front of the
 * parent's text.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.statemanager

import com.brightcove.player.event.Event
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

class ErrorEvent(val errorEvent: Event, playbackState: PlaybackState, videoParams: VideoParams) :
    PlaybackStateChange(playbackState, videoParams) {

    override fun toString(): String {
        return "ErrorEvent(errorEvent=$errorEvent) " + super.toString()
    }
}
