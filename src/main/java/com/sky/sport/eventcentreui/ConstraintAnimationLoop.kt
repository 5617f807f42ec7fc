/*
 * Runs a two-state constraint animation from channel input: each received set replaces the end
 * that progress is not resting on, then progress animates to that end and direction flips.
 * Direction 1 means progress rests at the start (0) and the next target is the end (1); direction
 * 0 is the reverse.
 */
package com.sky.sport.eventcentreui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintAnimationLoop(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableIntState,
    private val progress: Animatable<Float, *>,
    private val animationSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<ConstraintSet>,
    private val endConstraint: MutableState<ConstraintSet>
)
{
    suspend operator fun invoke() {
        for (next in channel) {
            var newConstraint = next
            // Skip to the most recent pending constraint set, if one is queued
            channel.tryReceive().getOrNull()?.let { newConstraint = it }

            // A set equal to the one progress rests on is dropped, so repeating the current layout
            // neither animates nor flips direction.
            if (newConstraint != (if (direction.intValue == 1) startConstraint else endConstraint).value) {
                if (direction.intValue == 1) {
                    endConstraint.value = newConstraint
                } else {
                    startConstraint.value = newConstraint
                }
                progress.animateTo(
                    targetValue = direction.intValue.toFloat(),
                    animationSpec = animationSpec
                )
                // The flip happens only after animateTo returns. Sets sent during the animation
                // wait in the channel.
                direction.intValue = if (direction.intValue == 1) 0 else 1
                finishedAnimationListener?.invoke()
            }
        }
    }
}
