/*
 * Keeps the offset in pixels, while the bounds come from dp states converted with the pointer
 * scope's density.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.consumeAllChanges
import androidx.compose.ui.unit.dp

/**
 * Moves the offset by each drag amount, keeping it within the bounds given by the size states.
 */
class DragOffsetUpdater(
    private val offsetState: MutableState<Offset>,
    private val scope: PointerInputScope,
    private val widthState: MutableState<androidx.compose.ui.unit.Dp>,
    private val handleWidth: Float,
    private val heightState: MutableState<androidx.compose.ui.unit.Dp>,
    private val handleHeight: Float,
) : (PointerInputChange, Offset) -> Unit {

    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consumes the change so that other pointer handlers see the event as handled.
        change.consumeAllChanges()
        val currentOffset = offsetState.value
        val newX = currentOffset.x + dragAmount.x
        val newY = currentOffset.y + dragAmount.y
        // With a width of 300 dp and a handleWidth of 56, the bound is 244 dp, which is 488 px at
        // density 2. An x of 480 plus a drag of 20 is then clamped to 488.
        val maxX = scope.run { (widthState.value.value - handleWidth).dp.toPx() }
        val maxY = scope.run { (heightState.value.value - handleHeight).dp.toPx() }
        // coerceIn throws if the upper bound is below zero, so each size must be at least as large
        // as its handle size.
        offsetState.value = Offset(
            x = newX.coerceIn(0f, maxX),
            y = newY.coerceIn(0f, maxY),
        )
    }
}
