/*
 * Builds the grid layout configuration for the current screen by reading its width in dp from the
 * local configuration and combining it with padding, gutter and column count taken from Layout.
 * The padding comes from Layout.screenMargin: a fixed margin is used as it is, while a scaling
 * margin is turned into a concrete padding value.
 */
package com.sky.sport.group.ui.appgridsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.ResponsiveDimension
import com.sky.sport.responsivelayoutconfiguration.configuration.gridLayoutConfiguration
import com.sky.sport.responsivelayoutconfiguration.model.GridLayoutConfiguration

@Composable
fun rememberGridConfiguration(): GridLayoutConfiguration {
    val deviceScreenSize = LocalConfiguration.current.screenWidthDp.dp
    val horizontalPadding = returnScreenHorizontalPadding()
    val gutterHorizontalSplit = Layout.horizontalGutter
    val gridColumns = Layout.layoutColumns

    return gridLayoutConfiguration(
        deviceScreenSize,
        horizontalPadding,
        gutterHorizontalSplit,
        gridColumns
    )
}

@Composable
fun returnScreenHorizontalPadding(): Dp {
    return when (val width = Layout.screenMargin) {
        is ResponsiveDimension.Fixed -> width.dp
        is ResponsiveDimension.Scaling -> if (Layout.isLargeScreen) {
            // Scaling is only returned from 960dp wide, where isLargeScreen is always true, so
            // orientation decides: a 1000dp landscape screen gets 24dp and a 1000dp portrait
            // screen gets 0dp.
            if (Layout.isLandscape) {
                24.dp
            } else {
                0.dp
            }
        } else {
            0.dp
        }
    }
}
