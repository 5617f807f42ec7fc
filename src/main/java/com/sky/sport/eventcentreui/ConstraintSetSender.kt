/*
 * Callback that offers one fixed constraint set to the animation channel through non-suspending
 * trySend, ignoring whether the send succeeded.
 */
package com.sky.sport.eventcentreui

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
): () -> Unit
{
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
