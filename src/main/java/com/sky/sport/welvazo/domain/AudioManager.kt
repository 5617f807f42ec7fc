/*
 * Turns a clip's playback state and full screen flag into a single mute flag for the stream.
 * updateAudioFocus writes true whenever the focus is anything other than STREAM.
 */
package com.sky.sport.welvazo.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AudioManager {
    /**
     * Starts false, so the stream has sound until the first setAudioFocus call.
     */
    val muteStreamFlow = MutableStateFlow<Boolean>(false)
    private fun updateAudioFocus(audioFocus: AudioFocus) {
        muteStreamFlow.update {
            // MuteStream is true if we want to mute it
            audioFocus != AudioFocus.STREAM
        }
    }
    /**
     * PLAYING, AD_PLAYING and AD_COMPLETED always give focus to the clip. STOPPED, PAUSED and
     * ERROR give it to the clip only in full screen. For example, PAUSED with clipFullScreen false
     * leaves the stream unmuted.
     */
    fun setAudioFocus(clipState: ClipState, clipFullScreen: Boolean) {
        when (clipState) {
            ClipState.STOPPED -> if (clipFullScreen) updateAudioFocus(AudioFocus.CLIP) else updateAudioFocus(AudioFocus.STREAM)
            ClipState.PAUSED -> if (clipFullScreen) updateAudioFocus(AudioFocus.CLIP) else updateAudioFocus(AudioFocus.STREAM)
            ClipState.PLAYING -> updateAudioFocus(AudioFocus.CLIP)
            ClipState.ERROR -> if (clipFullScreen) updateAudioFocus(AudioFocus.CLIP) else updateAudioFocus(AudioFocus.STREAM)
            ClipState.AD_PLAYING -> updateAudioFocus(AudioFocus.CLIP)
            ClipState.AD_COMPLETED -> updateAudioFocus(AudioFocus.CLIP)
        }
    }
}
