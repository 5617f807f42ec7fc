package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Sends the current constraint set through [channel] once both [start] and [end] are known,
 * otherwise stores it as the initial value of both.
 */
internal class ConstraintLayoutSyncLambda(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    /**
     * Runs after each composition of the content, once every constrainAs call has been recorded in
     * scope.
     */
    override fun invoke() {
        val set =
            RawConstraintSet(
                scope.containerObject.clone(),
            )
        // Once both slots hold a set, later sets go through the channel; trySend never suspends,
        // so a full or closed channel drops the set.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            // Both slots then hold the same instance.
            end.value = start.value
        }
    }
}
