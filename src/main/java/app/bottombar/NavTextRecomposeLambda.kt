/*
 * Holds a text, a label, a secondary label and a selection flag. When invoked as a composable, it
 * passes all four unchanged and in that order to CreateNavText.
 */
package app.bottombar

import androidx.compose.runtime.Composable
import com.sky.sport.screenui.ui.bottombar.CreateNavText

internal class NavTextRecomposeLambda(
    private val text: String,
    private val label: String,
    private val secondaryLabel: String,
    private val selected: Boolean,
) {
    @Suppress("VariableNaming", "NonSkippableComposable", "ktlint:compose:composable-naming")
    @Composable
    operator fun invoke() {
        CreateNavText(text, label, secondaryLabel, selected)
    }
}
