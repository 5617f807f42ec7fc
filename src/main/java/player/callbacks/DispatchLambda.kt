/*
 * Adapts a no-argument block into a one-argument function whose expected argument type and return
 * value depend on kind. Every branch except 0 casts the argument first, so a wrong type throws
 * ClassCastException before block runs. Most branches then call block and return Unit. The others
 * turn block's result into an Offset, an IntOffset, progress-bar semantics or a dispose action on
 * a DisposableEffectScope.
 */
package player.callbacks

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** One-argument function that, depending on [kind], wraps a call of [block]. */
class DispatchLambda(val block: () -> Any?, val kind: Int) :
    (Any?) -> Any? {
    /**
     * kind is read on every call, and any value outside 0 to 15 falls to the last branch, which
     * requires a DisposableEffectScope.
     */
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            val __unused = argument
            block()
            Unit
        }
        1 -> {
            val __unused = argument as Throwable
            block()
            Unit
        }
        2 -> {
            val __unused = argument as Offset
            block()
            Unit
        }
        3 -> {
            // The nullable cast lets a null Density through, and block's result must itself be an
            // Offset or the cast throws.
            val __unused = argument as Density?
            block() as Offset
        }
        4 -> {
            val __unused = argument as Density?
            block() as Offset
        }
        5 -> {
            val __unused = argument as Offset
            block()
            Unit
        }
        6 -> {
            val __unused = argument as Offset
            block()
            Unit
        }
        7 -> {
            val screenSize = argument as Offset
            block()
            Unit
        }
        8 -> {
            val outerSize = argument as Offset
            block()
            Unit
        }
        9 -> {
            val density = argument as Density?
            val boxWidth = (block() as Number).toFloat()
            // block must return a Number, which is rounded to the nearest Int for x with y fixed
            // at 0, so 12.5 gives IntOffset(13, 0). A NaN result makes roundToInt throw
            // IllegalArgumentException.
            IntOffset(x = boxWidth.roundToInt(), y = 0)
        }
        10 -> {
            val __unused = argument as Throwable?
            block()
            Unit
        }
        11 -> {
            val screenSize = argument as Offset
            block()
            Unit
        }
        12 -> {
            val outerSize = argument as Offset
            block()
            Unit
        }
        13 -> {
            val semantics = argument as SemanticsPropertyReceiver
            val progress = (block() as Number).toFloat()
            // block's number becomes the current value on a 0 to 1 scale, so 0.4 reports the bar
            // as 40 percent done.
            semantics.progressBarRangeInfo = ProgressBarRangeInfo(
                current = progress,
                range = 0.0f..1.0f
            )
            Unit
        }
        14 -> {
            val semantics = argument as SemanticsPropertyReceiver
            val progress = (block() as Number).toFloat()
            semantics.progressBarRangeInfo = ProgressBarRangeInfo(
                current = progress,
                range = 0.0f..1.0f
            )
            Unit
        }
        15 -> {
            val semantics = argument as SemanticsPropertyReceiver
            val progress = (block() as Number).toFloat()
            // Same as the two kinds above, but steps is given explicitly as 0, which is also its
            // default and means a continuous range.
            semantics.progressBarRangeInfo = ProgressBarRangeInfo(
                current = progress,
                range = 0.0f..1.0f,
                steps = 0
            )
            Unit
        }
        else -> {
            val scope = argument as DisposableEffectScope
            // block does not run now. It runs when the effect leaves the composition, and the
            // DisposableEffectResult from onDispose is this call's result.
            scope.onDispose { block() }
        }
    }
}
