package com.sky.core.player.sdk.sessionController.fsm.action

import com.sky.core.player.sdk.sessionController.SessionStatus

/**
 * holds info about an FSM action and the block to execute when this action is triggered
 */
class Action(val type: ActionType, val status: SessionStatus, val actionBlock: (Any?) -> Unit)
