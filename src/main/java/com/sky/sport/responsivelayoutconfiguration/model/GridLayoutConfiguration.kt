/*
 * Grid dimensions, with columnWidth derived by gridConfiguration from the other values.
 */
package com.sky.sport.responsivelayoutconfiguration.model

import androidx.compose.ui.unit.Dp

data class GridLayoutConfiguration(
    val layoutWidth: Dp,
    val columnWidth: Dp,
    val horizontalMargin: Dp,
    val gutterWidth: Dp,
    val totalColumns: Int
)
