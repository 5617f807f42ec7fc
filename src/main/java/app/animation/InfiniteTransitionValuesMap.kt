/*
 * Samples an infinite transition's animation from 0 to endTime at stepMillis intervals, mapping
 * each millisecond time to its value; insertion order puts 0 first and endTime second.
 */
package app.animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.ui.tooling.animation.clock.millisToNanos

private class InfiniteTransitionValuesMap<T, V : AnimationVector>(
    internal val state: InfiniteTransition.TransitionAnimationState<T, V>,
    internal val endTime: Long,
    internal val stepMillis: Long,
) : () -> Map<Long, T> {
    override fun invoke() =
        LinkedHashMap<Long, T>().apply {
            this[0L] =
                state.animation.getValueFromNanos(
                    0L.millisToNanos(),
                )

            // Ensures endTime is sampled even when steps skip it: endTime 250 with step 100 gives
            // 0, 250, 100, 200.
            this[endTime] = state.animation.getValueFromNanos(endTime.millisToNanos())

            var time = 0L
            while (time <= endTime) {
                this[time] =
                    state.animation.getValueFromNanos(
                        time.millisToNanos(),
                    )
                time += stepMillis
            }
        }
}
