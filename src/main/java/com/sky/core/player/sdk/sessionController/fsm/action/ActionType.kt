package com.sky.core.player.sdk.sessionController.fsm.action

/**
 * @property ENTERING is an action taken upon entry to a SessionStatus
 * @property EXITING is an action taken upon exiting to a SessionStatus
 */
enum class ActionType {
    /**
     * Each Action pairs one of these with the SessionStatus it targets.
     */
    ENTERING,
    EXITING
}
