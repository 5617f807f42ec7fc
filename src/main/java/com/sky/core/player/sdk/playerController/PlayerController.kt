/*
 * Defines the entry points for starting and ending playback sessions; each start returns a
 * SessionController. The two startSession overloads differ only in the optional session event
 * listener and ad listeners.
 */
package com.sky.core.player.sdk.playerController

import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.sessionController.SessionController
import com.sky.core.player.sdk.sessionController.SessionEventListener

interface PlayerController {
    fun startSession(
        sessionItem: SessionItem,
        options: SessionOptions = SessionOptions(),
        sessionMetadata: SessionMetadata? = SessionMetadata()
    ) : SessionController

    /**
     * A call passing only the first three arguments matches both overloads; Kotlin resolves it to
     * the three-parameter version because it leaves fewer defaults unused.
     */
    fun startSession(
        sessionItem: SessionItem,
        options: SessionOptions = SessionOptions(),
        sessionMetadata: SessionMetadata? = SessionMetadata(),
        sessionEventListener: SessionEventListener? = null,
        adEventListeners: List<AdListener> = listOf()
    ) : SessionController

    fun endSession()
}
