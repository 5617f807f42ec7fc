/*
 * Holds an icon name and a selection flag, and when invoked as a composable passes both unchanged
 * to CreateNavIcon.
 */
package app.bottombar

import androidx.compose.runtime.Composable
import com.sky.sport.screenui.ui.bottombar.CreateNavIcon

internal class NavIconRecomposeLambda(
    private val iconName: String,
    private val selected: Boolean,
) {
    @Suppress("VariableNaming", "NonSkippableComposable", "ktlint:compose:composable-naming")
    @Composable
    operator fun invoke() {
        CreateNavIcon(iconName, selected)
    }
}
