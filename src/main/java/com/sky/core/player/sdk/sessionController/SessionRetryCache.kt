package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.util.ThreadScope

/**
 * What a session keeps for a retry (written from SessionControllerImpl, its caller): the CDN in use
 * and the user's volume, mute and track choices, which a retried playout gets back once its engine
 * item buffers and reports its tracks.
 */
internal class SessionRetryCache {
    var currentCdn: String? = null
    var selectedAudio: Int? = null
    var selectedSubtitles: Int? = null
    var selectedVolume: Float? = null
    var muteOn: Boolean? = null

    /** Sets the cached volume and mute state again on the session's engine item. */
    fun applyVolume(threadScope: ThreadScope, sessionController: SessionControllerInternal) {
        threadScope.runInForeground {
            selectedVolume?.let { sessionController.setVolume(it) }
            muteOn?.let { sessionController.mute(it) }
        }
    }

    /** Selects the cached tracks again where the engine item reports others as selected. */
    fun applyTracks(
        threadScope: ThreadScope,
        selectedAudioId: Int?,
        selectedSubtitleId: Int?,
        sessionController: SessionControllerInternal,
    ) {
        threadScope.runInForeground {
            selectedAudio?.takeIf { it != selectedAudioId }?.let { sessionController.selectAudio(it) }
            selectedSubtitles?.takeIf { it != selectedSubtitleId }?.let { sessionController.selectSubtitle(it) }
        }
    }
}
