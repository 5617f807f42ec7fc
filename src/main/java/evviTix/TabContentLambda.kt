/*
 * Handles a requested selection range for a text field. Offsets are mapped back to the original
 * text unless the request comes from a long press. Ranges outside the text are rejected; otherwise
 * selection mode is toggled and a new value is pushed through the field state.
 */
package evviTix

import androidx.compose.foundation.text.TextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

// Applies a selection change to the text field; returns whether the value was updated.
internal class TabContentLambda(
    private val offsetMapping: OffsetMapping,
    private val isFocused: Boolean,
    private val value: TextFieldValue,
    private val selectionManager: TextFieldSelectionManager,
    private val state: TextFieldState
) : (Int, Int, Boolean) -> Boolean {
    override fun invoke(start: Int, end: Int, isFromLongPress: Boolean): Boolean {
        val transformedStart = if (!isFromLongPress) offsetMapping.transformedToOriginal(start) else start
        val transformedEnd = if (!isFromLongPress) offsetMapping.transformedToOriginal(end) else end
        // Nothing happens unless the field is focused and the mapped range differs from the
        // current selection; for example, requesting 2..5 while 2..5 is already selected returns
        // false.
        if (isFocused &&
            (transformedStart != value.selection.start || transformedEnd != value.selection.end)
        ) {
            // A bound below 0 or past the text length (for example, end 12 on 10 characters)
            // leaves selection mode and reports no change.
            return if (minOf(transformedStart, transformedEnd) < 0 ||
                maxOf(transformedStart, transformedEnd) > value.annotatedString.length
            ) {
                selectionManager.exitSelectionMode()
                false
            } else {
                // A long-press request or a collapsed range (a cursor) exits selection mode; a
                // real span enters it.
                if (isFromLongPress || transformedStart == transformedEnd) {
                    selectionManager.exitSelectionMode()
                } else {
                    selectionManager.enterSelectionMode()
                }
                state.onValueChange(
                    TextFieldValue(
                        value.annotatedString,
                        TextRange(transformedStart, transformedEnd)
                    )
                )
                true
            }
        } else {
            return false
        }
    }
}
