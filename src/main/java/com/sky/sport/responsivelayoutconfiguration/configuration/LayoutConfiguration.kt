/*
 * Provides a grid layout configuration through a composition local, whose default is an 840dp
 * window with 16dp margins and gutters over 12 columns. Both gridLayoutConfiguration and the
 * default derive the column width through gridConfiguration. neverEqualPolicy makes composables
 * that read the local recompose whenever a value is provided, even an equal one.
 */
package com.sky.sport.responsivelayoutconfiguration.configuration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.sky.sport.responsivelayoutconfiguration.model.GridLayoutConfiguration

const val MatchParent = -1

val LocalGridLayoutConfiguration = compositionLocalOf(
    neverEqualPolicy()
) {
    gridConfiguration(
        windowWidth = 840.dp,
        horizontalMargin = 16.dp,
        gutterWidth = 16.dp,
        totalColumns = 12
    )
}

@Suppress("LocalVariableName")
private fun gridConfiguration(
    windowWidth: Dp,
    horizontalMargin: Dp,
    gutterWidth: Dp,
    totalColumns: Int
): GridLayoutConfiguration {
    // Worked default: 840 - 32 = 808dp of content; 16 × 11 = 176dp of gutters; 808 - 176 = 632dp;
    // 632 / 12 ≈ 52.67dp per column.
    val contentWidth = windowWidth - (2 * horizontalMargin)
    val totalGutterWidth = gutterWidth * (totalColumns - 1)
    val totalColumnsWidth = contentWidth - totalGutterWidth
    // totalColumns must be positive, or this division breaks.
    val columnWidth = totalColumnsWidth / totalColumns

    return GridLayoutConfiguration(
        layoutWidth = windowWidth,
        columnWidth = columnWidth,
        horizontalMargin = horizontalMargin,
        gutterWidth = gutterWidth,
        totalColumns = totalColumns
    )
}

@Composable
fun gridLayoutConfiguration(
    windowWidth: Dp,
    horizontalMargin: Dp,
    gutterWidth: Dp,
    totalColumns: Int
): GridLayoutConfiguration {
    return gridConfiguration(windowWidth, horizontalMargin, gutterWidth, totalColumns)
}
