/*
 * Lays content out in a Box with the given alignment. When the pane's column span is anything
 * other than the -1 sentinel, the content sees a new grid layout configuration. That configuration
 * keeps the enclosing width, margin and gutter but takes the pane's own total column count.
 */
package com.sky.sport.responsivelayoutconfiguration.pane

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.sky.sport.responsivelayoutconfiguration.configuration.LocalGridLayoutConfiguration
import com.sky.sport.responsivelayoutconfiguration.configuration.gridLayoutConfiguration

/**
 * A [PaneConfig.columnSpan] of -1 means use the [LocalGridLayoutConfiguration] values for the
 * content.
 */
@Composable
fun CenteredPane(
    modifier: Modifier = Modifier,
    config: PaneConfig = PaneConfig(columnSpan = -1),
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    // Read outside the override, so the new configuration is built from the enclosing grid and not
    // from itself.
    val configuration = LocalGridLayoutConfiguration.current
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        // Any other span, including 0, triggers the override. The span value itself is never
        // passed on; only totalColumns is.
        if (config.columnSpan != -1) {
            CompositionLocalProvider(
                LocalGridLayoutConfiguration provides gridLayoutConfiguration(
                    configuration.layoutWidth,
                    configuration.horizontalMargin,
                    configuration.gutterWidth,
                    config.totalColumns
                )
            ) {
                content()
            }
        } else {
            content()
        }
    }
}
