/*
 * Returns the initial delay in milliseconds of an animation spec, read from the field that its
 * concrete spec type stores it in.
 */
package app.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.RepeatableSpec
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

private class SpecDelayProvider<T>(private val spec: AnimationSpec<T>) : () -> Long {
    /**
     * The first matching type wins, and any spec type not listed falls back to a delay of zero.
     */
    override fun invoke(): Long = when (spec) {
        is TweenSpec<T> -> spec.delay.toLong()
        is SnapSpec<T> -> spec.delay.toLong()
        is KeyframesSpec<T> -> spec.config.delayMillis.toLong()
        is RepeatableSpec<T> -> if (spec.initialStartOffset.offsetType == StartOffsetType.Delay) {
            spec.initialStartOffset.offsetMillis.toLong()
        } else {
            // Only a start offset of type Delay counts as delay here; any other offset type yields
            // zero, whatever its offsetMillis.
            0L
        }

        is InfiniteRepeatableSpec<T> -> if (spec.initialStartOffset.offsetType == StartOffsetType.Delay) {
            spec.initialStartOffset.offsetMillis.toLong()
        } else {
            0L
        }

        is VectorizedDurationBasedAnimationSpec<*> -> spec.delayMillis.toLong()
        else -> 0L
    }
}
