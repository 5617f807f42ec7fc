package com.sky.core.player.sdk.playerController

import androidx.lifecycle.Lifecycle
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.sdk.data.SessionControllerArgs
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.di.ReleasableDiAware
import com.sky.core.player.sdk.sessionController.SessionController
import com.sky.core.player.sdk.sessionController.SessionControllerInternal
import com.sky.core.player.sdk.sessionController.SessionEventListener
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The [PlayerController] the SDK creates for one player view (written from its callers: the player controller factory
 * and the SDK's bindings). Each session is created by the player's injector for its session item; starting a session
 * ends the previous one. A session that ended or errored stays the current one until then: its state machine clears
 * it from within its own state change, where it cannot be shut down, so the controller still releases it itself.
 */
internal class PlayerControllerImpl(
    private val lifecycle: Lifecycle?,
    private val playerInjector: ReleasableDiAware,
) : PlayerController {

    internal var currentSessionController: SessionControllerInternal? = null

    override fun startSession(
        sessionItem: SessionItem,
        options: SessionOptions,
        sessionMetadata: SessionMetadata?,
    ): SessionController = startSession(sessionItem, options, sessionMetadata, null, listOf())

    override fun startSession(
        sessionItem: SessionItem,
        options: SessionOptions,
        sessionMetadata: SessionMetadata?,
        sessionEventListener: SessionEventListener?,
        adEventListeners: List<AdListener>,
    ): SessionController {
        endSession()
        val sessionController = playerInjector.di.direct.instance<SessionControllerArgs, SessionControllerInternal>(
            arg = SessionControllerArgs(
                sessionItem = sessionItem,
                sessionOptions = options,
                sessionMetadata = sessionMetadata ?: SessionMetadata(),
                sessionEventListener = sessionEventListener,
                prefetchingController = null,
                adListeners = adEventListeners,
                clearSession = {},
            ),
        )
        currentSessionController = sessionController
        return sessionController
    }

    override fun endSession() {
        currentSessionController?.shutdown()
        currentSessionController = null
    }
}
