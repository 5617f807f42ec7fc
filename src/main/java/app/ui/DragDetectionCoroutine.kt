/*
 * Starts drag detection in the pointer scope. Each drag moves the offset through
 * DragOffsetUpdater, and the end of a drag goes to an ActionLambda built from onDragEnd and
 * offsetState.
 */
package app.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.dialogs.ActionLambda

suspend fun PointerInputScope.DragDetectionCoroutine(
    onDragEnd: (Offset) -> Unit,
    offsetState: MutableState<Offset>,
    sizeState: MutableState<androidx.compose.ui.unit.Dp>,
    widthOffset: Float,
    heightState: MutableState<androidx.compose.ui.unit.Dp>,
    heightOffset: Float,
) {
    // sizeState and heightState become the width and height bounds of the drag area.
    detectDragGestures(
        onDragEnd = ActionLambda(5, onDragEnd, offsetState),
        onDrag = DragOffsetUpdater(offsetState, this, sizeState, widthOffset, heightState, heightOffset),
    )
}
