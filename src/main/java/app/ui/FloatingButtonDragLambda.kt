package app.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.p1_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import com.adobe.marketing.mobile.services.ui.floatingbutton.FloatingButtonViewModel

/**
 * Drag callback for FloatingButton. The orientation is fixed when this object is built, so the
 * offset is saved under the orientation that was current at that composition.
 */
class FloatingButtonDragLambda(
    private val receiver: FloatingButtonViewModel,
    private val orientation: Int,
    private val state: (Offset) -> Unit,
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {

        // The view model records the position before the caller's state callback receives the same
        // offset.
        receiver.onPositionUpdate(offset, orientation)
        state(offset)

    }

}

/**
 * Offers a delta to the nested scroll parent first, scrolls by what is left along the
 * single scroll axis, then offers the rest back to the parent. Returns the total consumed.
 */
class ScrollDispatchLambda(
    private val logic: p1_2,
    private val source: NestedScrollSource,
    private val scope: ScrollScope,
) : (Offset) -> Offset {

    override fun invoke(delta: Offset): Offset {
        val preConsumed = logic.f.dispatchPreScroll(delta, source)
        val available = delta - preConsumed
        // Keep only the component on the scroll axis
        var singleAxis = if (logic.b == Orientation.Horizontal) available.copy(y = 0f) else available.copy(x = 0f)
        // When logic.d is set, the axis delta is negated before scrolling.
        if (logic.d) {
            singleAxis = singleAxis * -1f
        }
        val axisDelta = if (logic.b == Orientation.Horizontal) singleAxis.x else singleAxis.y
        var consumed = logic.e(scope.scrollBy(axisDelta))
        // The negation is undone so that consumed has the same sign as delta and can be subtracted
        // from available.
        if (logic.d) {
            consumed = consumed * -1f
        }
        val remaining = available - consumed
        val postConsumed = logic.f.dispatchPostScroll(consumed, remaining, source)
        return preConsumed + consumed + postConsumed
    }
}

/** Applies [transform] to the window of [size] characters starting at the given index. */
class WindowedSubSequenceLambda<R>(
    private val text: CharSequence,
    private val size: Int,
    private val transform: (CharSequence) -> R,
) : (Int) -> R {

    override fun invoke(index: Int): R {
        // Example: with text length 5, size 3 and index 4, end 7 is clamped to 5, giving a
        // one-character window.
        val end = size + index
        // An overflowing or out-of-range end is clamped to the text length
        val coercedEnd = if (end < 0 || end > text.length) text.length else end
        return transform(text.subSequence(index, coercedEnd))
    }
}
