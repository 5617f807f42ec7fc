/*
 * Builds a colon-separated error code string from an original code plus session, player and ad
 * state. Each with method changes this builder and returns it, so calls can be chained. The build
 * method can be called at any point, and any part not set falls back to its field default. A state
 * machine State is turned into a PlayerStateCode when it is passed in, not at build time.
 */
package com.sky.core.player.sdk.exception

import com.sky.core.player.sdk.common.AdStateCode
import com.sky.core.player.sdk.common.PlayerStateCode
import com.sky.core.player.sdk.common.SessionStateCode
import com.sky.core.player.sdk.sessionController.fsm.FinalState
import com.sky.core.player.sdk.sessionController.fsm.State
import com.sky.core.player.sdk.sessionController.fsm.StateActivatingDRM
import com.sky.core.player.sdk.sessionController.fsm.StateAddonManagerInit
import com.sky.core.player.sdk.sessionController.fsm.StateErrored
import com.sky.core.player.sdk.sessionController.fsm.StateFetchingAds
import com.sky.core.player.sdk.sessionController.fsm.StateFinished
import com.sky.core.player.sdk.sessionController.fsm.StateKilled
import com.sky.core.player.sdk.sessionController.fsm.StateLoading
import com.sky.core.player.sdk.sessionController.fsm.StateLoadingSeeking
import com.sky.core.player.sdk.sessionController.fsm.StateMakingPlayoutRequest
import com.sky.core.player.sdk.sessionController.fsm.StatePaused
import com.sky.core.player.sdk.sessionController.fsm.StatePlayerInitializing
import com.sky.core.player.sdk.sessionController.fsm.StatePlaying
import com.sky.core.player.sdk.sessionController.fsm.StateRebuffering
import com.sky.core.player.sdk.sessionController.fsm.StateRetrying
import com.sky.core.player.sdk.sessionController.fsm.StateSeeking
import com.sky.core.player.sdk.sessionController.fsm.StateWaitingForContent
import com.sky.core.player.sdk.sessionController.fsm.StateWaitingForPIN

class ErrorCodeBuilder(
    var originalErrorCode: String
) {
    private var isVsf = false
    /**
     * Nullable, so an unset session state appears as the text null in build, for example
     * E1:null:...
     */
    private var sessionStateCode: SessionStateCode? = null
    private var adState: AdStateCode = AdStateCode.MainContent
    /**
     * Stays Null until withMachineState is called. The pre-playback and retrying states also map
     * to Null, as does the errored state, while the killed state maps to Stopped.
     */
    private var playerStateCode: PlayerStateCode = PlayerStateCode.Null

    private val vsfPrefix: String
        get() = if (isVsf) VSF else ""

    fun withAdState(state: AdStateCode): ErrorCodeBuilder {
        this.adState = state
        return this
    }

    /**
     * Only the derived PlayerStateCode is stored, so later changes to the state machine don't
     * affect this builder.
     */
    fun withMachineState(state: State): ErrorCodeBuilder {
        playerStateCode = state.toPlayerStateCode()
        return this
    }

    /**
     * Accepts null, which clears any session state set earlier.
     */
    fun withSessionStateCode(state: SessionStateCode?): ErrorCodeBuilder {
        this.sessionStateCode = state
        return this
    }

    fun withVsf(isVsf: Boolean): ErrorCodeBuilder {
        this.isVsf = isVsf
        return this
    }

    /**
     * For example, originalErrorCode OVP_1 with isVsf true, session code S, StatePlaying and the
     * default ad state gives VSF:OVP_1:S, then the Playing code, then the MainContent code. Each
     * part comes from the code property of its type.
     */
    fun build(): String =
        "$vsfPrefix$originalErrorCode:${sessionStateCode?.code}" +
            ":${playerStateCode.code}:${adState.code}"

    /**
     * Get PlayerStateCode based on the current state machine state.
     */
    private fun State.toPlayerStateCode(): PlayerStateCode =
        when (this) {
            is StateWaitingForContent,
            is StateMakingPlayoutRequest,
            is StateWaitingForPIN,
            is StateAddonManagerInit,
            is StateFetchingAds,
            is StatePlayerInitializing,
            is StateActivatingDRM,
            is StateRetrying
            -> PlayerStateCode.Null

            is StateLoading -> PlayerStateCode.Loading
            is StatePlaying -> PlayerStateCode.Playing
            is StateSeeking -> PlayerStateCode.Seeking
            is StateLoadingSeeking -> PlayerStateCode.Loading
            is StatePaused -> PlayerStateCode.Paused
            is StateRebuffering -> PlayerStateCode.Buffering
            is StateFinished -> PlayerStateCode.Finished
            is FinalState ->
                when (this) {
                    is StateErrored -> PlayerStateCode.Null
                    is StateKilled -> PlayerStateCode.Stopped
                }
        }

    companion object {
        private const val VSF: String = "VSF:"
    }
}
