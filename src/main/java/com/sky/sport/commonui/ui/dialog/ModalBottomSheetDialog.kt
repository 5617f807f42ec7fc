/*
 * Shows caller-supplied content in a Material 3 modal bottom sheet whose shape, width, padding and
 * background change with screen width and theme. Screens under 600 dp get a full-width sheet with
 * only the top corners rounded and a 51 dp edge padding. Wider screens get all four corners
 * rounded and a 24 dp padding. The background is taken from the modal content's dark or light
 * theme. The content lambda receives the sheet state and the edge padding.
 */
package com.sky.sport.commonui.ui.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.group.ui.theme.SkyTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheetDialog(
    modalContent: ModalContent?,
    onModalView: (Analytics) -> Unit,
    onDismiss: () -> Unit,
    content:
    @Composable
    ColumnScope.(
        sheetState: SheetState,
        edgePadding: Dp
    ) -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height with no half-height
    // stop; content receives this same state object, so it can read or change the sheet's
    // position.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Example: a 411 dp phone takes the true branch, giving 12 dp top corners and square bottom
    // corners where the sheet meets the screen edge; a width of exactly 600 dp counts as wide.
    val cornerRadius = when (LocalConfiguration.current.screenWidthDp < 600) {
        true -> RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        )
        false -> RoundedCornerShape(12.dp)
    }
    // The sheet never applies this padding itself; it only passes the value to content.
    val edgePadding = when (LocalConfiguration.current.screenWidthDp < 600) {
        true -> 51.dp
        false -> 24.dp
    }
    // On wide screens this modifier adds nothing, so the sheet keeps its default width.
    val modifier = Modifier
        .then(
            if (LocalConfiguration.current.screenWidthDp < 600) Modifier.fillMaxWidth() else Modifier
        )
    // A null at any step of the chain, such as no modal content, no theme or no main colour, falls
    // through to Color.Transparent.
    val containerColor = if (SkyTheme.isDarkMode) {
        modalContent?.theme?.dark?.backgroundColor?.mainColor?.stringToColor()
    } else {
        modalContent?.theme?.light?.backgroundColor?.mainColor?.stringToColor()
    } ?: Color.Transparent
    // The 65% black scrim dims the screen behind the sheet, and the insets keep only the bottom
    // system bar, so content clears the navigation bar but gets no top inset.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = containerColor,
        shape = cornerRadius,
        scrimColor = Color.Black.copy(alpha = 0.65f),
        contentWindowInsets = { WindowInsets.systemBars.only(WindowInsetsSides.Bottom) },
    ) {
        content(
            sheetState,
            edgePadding
        )
    }
}
