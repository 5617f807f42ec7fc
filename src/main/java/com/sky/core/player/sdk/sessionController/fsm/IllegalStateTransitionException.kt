package com.sky.core.player.sdk.sessionController.fsm

/**
 * Raised (and logged) when a session state receives an event it has no transition for.
 */
class IllegalStateTransitionException(stateName: String, event: String) :
    IllegalStateException("$event is not a valid transition from $stateName")
