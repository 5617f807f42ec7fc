/*
 * Models a width that is either an exact Dp value or Scaling, which callers resolve themselves.
 */
package com.sky.sport.group.ui.theme

import androidx.compose.ui.unit.Dp

sealed class ResponsiveDimension {
    data class Fixed(val dp: Dp) : ResponsiveDimension()
    data object Scaling : ResponsiveDimension()
}
