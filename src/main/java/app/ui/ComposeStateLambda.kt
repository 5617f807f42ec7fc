/*
 * Dispatches one-argument callbacks over a shared MutableState. The kind field picks a case, and
 * value is cast to that case's input type. The state is then read, replaced or handed to a helper
 * together with the value. Only kind 0 returns a computed value; every other case returns Unit. A
 * value or state of the wrong type throws ClassCastException.
 */
package app.ui

import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.`SelectionContainer$lambda$2`
import androidx.compose.material3.`ClockText$lambda$29`
import androidx.compose.material3.`Label$lambda$4`
import androidx.compose.material3.`TimeInputImpl$lambda$6`
import androidx.compose.material3.`TimeInputImpl$lambda$9`
import androidx.compose.material3.`TooltipBox$lambda$2`
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Single-argument callbacks that update [state]; [kind] selects which one runs.
 */
class ComposeStateLambda(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {

    @Suppress(names = ["UNCHECKED_CAST"])
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Ignores the Density and rounds the stored Offset to whole pixels, so Offset(2.6f,
            // -1.4f) becomes IntOffset(3, -1).
            0 -> {
                value as Density
                val current = state.value as Offset
                return IntOffset(
                    x = current.x.roundToInt(),
                    y = current.y.roundToInt(),
                )
            }
            1 -> {
                // Stores the list as it is, null included, and replaces the previous state.
                value as List<Any?>?
                state.value = value
                return Unit
            }
            2 -> {
                `SelectionContainer$lambda$2`(state, value as Selection?)
                return Unit
            }
            3 -> {
                value as SemanticsPropertyReceiver
                val currentValue = state.value
                // Sets a semantics error only when the text is non-blank. A null state fails the
                // CharSequence cast and throws.
                if (!(currentValue as CharSequence).isBlank()) {
                    value.error(currentValue as String)
                }
                return Unit
            }
            4 -> {
                `Label$lambda$4`(state, value as LayoutCoordinates)
                return Unit
            }
            5 -> {
                // Passes the center of the node's bounds within its parent, not the coordinates
                // themselves.
                `ClockText$lambda$29`(state, (value as LayoutCoordinates).boundsInParent().center)
                return Unit
            }
            6 -> {
                val current = value as TextFieldValue
                `TimeInputImpl$lambda$6`(state, current)
                return Unit
            }
            7 -> {
                `TimeInputImpl$lambda$9`(state, value as TextFieldValue)
                return Unit
            }
            8 -> {
                `TooltipBox$lambda$2`(state, value as LayoutCoordinates)
                return Unit
            }
            else -> {
                // Any other kind adds the number to the stored value as floats, so a state of 1.5
                // and a value of 2 give 3.5. The state then holds a Float, even if it held another
                // Number type before.
                val delta = (value as Number).toFloat()
                state.value = (state.value as Number).toFloat() + delta
                return Unit
            }
        }
    }
}
