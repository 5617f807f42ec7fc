/*
 * Renders the login modal inside a bottom sheet column when modal content is present. It wraps
 * each of the four action callbacks so that a tap first hides the sheet and only then reports that
 * action's Analytics. The wrappers are SheetActionLauncher instances that share one
 * composition-bound coroutine scope and the given sheet state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.login.preview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.Dp
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.login.ui.LoginModalContentComponent

@Suppress("MaxLineLength")
@Composable
fun ColumnScope.LoginModalBottomSheetContent(
    modalContent: ModalContent?,
    onPrimaryAction: (Analytics) -> Unit,
    onSecondaryAction: (Analytics) -> Unit,
    onTertiaryAction: (Analytics) -> Unit,
    onCloseAction: (Analytics) -> Unit,
    sheetState: SheetState,
    sheetHeight: Dp,
) {
    // This scope is tied to the composition, so launched hide coroutines are cancelled when it
    // leaves, and their completion handlers still fire.
    val scope = rememberCoroutineScope()
    // A null modalContent renders nothing.
    modalContent?.let { content ->
        LoginModalContentComponent(
            content,
            remember(scope, sheetState, onPrimaryAction) {
                // Keyed on scope, sheet state and callback, so the same launcher instance survives
                // recomposition until one of these changes; variant 0 selects the primary hide
                // path.
                SheetActionLauncher(
                    scope = scope,
                    sheetState = sheetState,
                    onResult = onPrimaryAction,
                    variant = 0,
                )
            },
            remember(scope, sheetState, onSecondaryAction) {
                SheetActionLauncher(
                    scope = scope,
                    sheetState = sheetState,
                    onResult = onSecondaryAction,
                    variant = 1,
                )
            },
            remember(scope, sheetState, onTertiaryAction) {
                SheetActionLauncher(
                    scope = scope,
                    sheetState = sheetState,
                    onResult = onTertiaryAction,
                    variant = 2,
                )
            },
            remember(scope, sheetState, onCloseAction) {
                SheetActionLauncher(
                    scope = scope,
                    sheetState = sheetState,
                    onResult = onCloseAction,
                    variant = 3,
                )
            },
            sheetHeight,
        )
    }
}
