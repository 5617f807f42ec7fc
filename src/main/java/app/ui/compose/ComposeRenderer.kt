/*
 * Selects a composable by the integer kind and calls it with the stored function, cast to the
 * parameter type that composable takes; the caller must pair each kind with a function of the
 * matching shape.
 */
package app.ui.compose

import androidx.activity.compose.ReportDrawnAfter
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.TestModifierUpdater
import androidx.compose.ui.layout.TestModifierUpdaterLayout
import androidx.compose.ui.platform.WindowFocusObserver

import com.adobe.marketing.mobile.assurance.internal.ui.pin.PinScreenAction
import com.adobe.marketing.mobile.assurance.internal.ui.pin.dialpad.SymbolRow

// Runs one of several composables, chosen by kind, with content as its only argument.
class ComposeRenderer(
    val changedFlags: Int,
    val kind: Int,
    val content: Function1<*, *>
) {
    @Composable
    fun render() {
        // Kinds 1 and 2 take the same branch, and every value outside 0 to 3 falls through to
        // WindowFocusObserver.
        when (kind) {
            0 -> SymbolRow(content as (PinScreenAction) -> Unit)

            1 -> ReportDrawnAfter(content as suspend () -> Unit)

            2 -> ReportDrawnAfter(content as suspend () -> Unit)

            3 -> TestModifierUpdaterLayout(content as (TestModifierUpdater) -> Unit)

            else -> WindowFocusObserver(content as (Boolean) -> Unit)
        }
    }
}
