/*
 * A pointer-input handler that clears the focus manager's focus on every tap in the scope.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Clears focus when the user taps
 */
class TapDismissFocusHandler(private val focusManager: FocusManager) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // detectTapGestures suspends and keeps listening until its coroutine is cancelled.
        scope.detectTapGestures(onTap = {
            focusManager.clearFocus()
        })
    }
}
