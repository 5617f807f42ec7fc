/*
 * Handles each pointer drag event on a text field selection handle. It adds the event's offset to
 * a running total and moves the handle to the start position plus that total. It then recomputes
 * the selection, with the dragged end following the handle and the other end kept. The two Ref
 * cells are shared with the caller, so they persist across events, and the total grows from
 * whatever value it already holds.
 */
package app.selection

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text2.input.internal.selection.TextFieldSelectionState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

class SelectionDragHandler(
    private val handle: Handle,
    private val selectionState: TextFieldSelectionState,
    private val dragTotal: Ref.LongRef,
    private val dragStart: Ref.LongRef,
    private val isStartHandle: Boolean
) : Function2<PointerInputChange, Offset, kotlin.Unit> {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        val offset2 = offset
        // Offsets are stored packed in a Long. For example, a total of (10,5) plus a delta of
        // (3,-2) becomes (13,3).
        dragTotal.element = (Offset(dragTotal.element) + offset2).packedValue
        val textLayoutResult = selectionState.textLayoutState.layoutResult
        // Before a layout exists the total still accumulates, but neither the handle nor the
        // selection changes.
        if (textLayoutResult != null) {
            val newDragPosition =
                Offset(dragStart.element) + Offset(dragTotal.element)
            selectionState.updateHandleDragging(
                handle,
                newDragPosition
            )
            // A start handle takes its character offset from the dragged position and keeps the
            // current end, while an end handle does the reverse.
            val startOffset = if (isStartHandle) {
                textLayoutResult.getOffsetForPosition(selectionState.handleDragPosition)
            } else {
                selectionState.textFieldState.text.selectionInChars.start
            }
            val endOffset = if (isStartHandle) {
                selectionState.textFieldState.text.selectionInChars.end
            } else {
                textLayoutResult.getOffsetForPosition(selectionState.handleDragPosition)
            }
            val previousSelection =
                selectionState.textFieldState.text.selectionInChars
            val currentSelection = selectionState.updateSelection(
                selectionState.textFieldState.text,
                startOffset,
                endOffset,
                isStartHandle,
                SelectionAdjustment.CharacterWithWordAccelerate
            )
            // Applies the new selection unless it would collapse a range that was not collapsed,
            // so a drag never shrinks a range to a caret.
            if (previousSelection.collapsed ||
                !currentSelection.collapsed
            ) {
                selectionState.textFieldState.selectCharsIn(currentSelection)
            }
        }
    }
}
