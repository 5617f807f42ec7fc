package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Initialises the [start] and [end] states with the calculated constraint-sets.
 *
 * If both are already initialised, the new constraint-set is sent through the [channel] instead.
 */
class EventHeadingConstraintUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        updateConstraintSet()
    }

    private fun updateConstraintSet() {
        // Cloned, so later changes to the scope's container do not alter this snapshot.
        val newEndMutationRawConstraint = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend; if the channel cannot take the value, it is dropped.
            channel.trySend(newEndMutationRawConstraint)
        } else {
            start.value = newEndMutationRawConstraint
            // The first call leaves start and end holding the same instance.
            end.value = start.value
        }
    }
}
