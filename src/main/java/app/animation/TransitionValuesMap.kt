/*
 * Samples an animation from a lazily supplied start time to endTime at stepMillis intervals,
 * returning values keyed by millisecond time in insertion order.
 */
package app.animation

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationVector
import androidx.compose.ui.tooling.animation.clock.millisToNanos

private class TransitionValuesMap<T, V : AnimationVector>(
    internal val animation: Animation<T, V>,
    internal val endTime: Long,
    internal val stepMillis: Long,
    internal val startTimeLazy: Lazy<Long>,
) : () -> Map<Long, T> {
    override fun invoke() =
        LinkedHashMap<Long, T>().apply {
            // The start time is read only when invoke runs, and Lazy computes it once. If it
            // exceeds endTime, the loop is skipped and the map holds just the start and end
            // samples.
            this[startTimeLazy.value] =
                animation.getValueFromNanos(
                    startTimeLazy.value.millisToNanos(),
                )

            this[endTime] = animation.getValueFromNanos(endTime.millisToNanos())

            var time = startTimeLazy.value
            while (time <= endTime) {
                this[time] =
                    animation.getValueFromNanos(
                        time.millisToNanos(),
                    )
                time += stepMillis
            }
        }
}
