/*
 * Keeps the ordered list of player states a session has passed through and answers questions about
 * it. Some checks look only at the latest entry, while others ask whether a state ever appeared,
 * and entries may be null.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.PlayerState

class StateHistory : MutableList<PlayerState?> by mutableListOf() {

    fun isInactive() = lastOrNull() == PlayerState.STOPPED || lastOrNull() == PlayerState.FINISHED
    fun isPlayingOrPaused() = lastOrNull() == PlayerState.PLAYING || lastOrNull() == PlayerState.PAUSED
    fun isStopped() = contains(PlayerState.STOPPED)
    fun isFinished() = contains(PlayerState.FINISHED)
    fun isPlayingAndNotFinished() = !isFinished() && hasEnteredPlayingState()
    fun hasEnteredPlayingState() = contains(PlayerState.PLAYING)

    fun isSeekingBackwards(lastKnownPlayhead: Long?, seekingToInMillis: Long?): Boolean {
        // With fewer than two entries the last entry is used instead, so a history of just
        // [SEEKING] counts as seeking.
        val previousState = penultimate() ?: takeLast(1).firstOrNull()
        // To determine if we're seeking backwards, need to look at the previous state (if seeking).
        return if (previousState != null &&
            lastKnownPlayhead != null &&
            seekingToInMillis != null &&
            previousState == PlayerState.SEEKING
        ) {
            // Example: with SEEKING as the previous state and a playhead of 10000, a target of
            // 4000 gives true and a target of 12000 gives false.
            seekingToInMillis < lastKnownPlayhead
        } else {
            false
        }
    }

    fun penultimate(): PlayerState? =
        this.takeIf { it.size >= 2 }
            ?.takeLast(2)?.firstOrNull()

    /**
     * True only when both of the last two entries are buffering-like, e.g. [SEEKING, LOADING], and
     * fewer than two entries always gives false.
     */
    fun isLastBufferingDuplicated(): Boolean {
        val lastTwo = takeLast(2)
        return lastTwo
            .filter { bufferingStates.contains(it) }
            .size == 2
    }

    /**
     * Null entries print as null.
     */
    fun allStatesToString(): String =
        joinToString(separator = ", ") { state -> state.toString().lowercase() }

    companion object {
        private val bufferingStates = listOf(
            PlayerState.REBUFFERING,
            PlayerState.SEEKING,
            PlayerState.LOADING
        )
    }
}
