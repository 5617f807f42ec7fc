/*
 * Derives layout measurements from the current screen width and orientation read through
 * LocalConfiguration, so most values are composable getters worked out again on each read rather
 * than stored. Width bands pick gutters, margins, grid and centred column counts, tile columns and
 * menu gutters. screenMargin and screenBody use ResponsiveDimension, which is resolved into a
 * fixed width or a full width. The other members are fixed dimensions and animation constants.
 */
package com.sky.sport.group.ui.theme

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Layout {
    /**
     * 16dp below 960dp wide and 24dp from there on; horizontalGutter and screenMargin both reuse
     * it.
     */
    private val gutter: Dp
        @Composable
        get() = if (LocalConfiguration.current.screenWidthDp in 0..<960) {
            16.dp
        } else {
            24.dp
        }

    val horizontalGutter: Dp
        @Composable
        get() {
            // The narrowest band shrinks the gutter further: 500dp gives 8dp, 700dp gives gutter's
            // 16dp, and 1000dp gives 24dp.
            return if (LocalConfiguration.current.screenWidthDp in 0..<600) {
                8.dp
            } else {
                gutter
            }
        }

    /**
     * A constant 16dp that does not change with screen width, unlike horizontalGutter.
     */
    val HorizontalGutter: Dp = 16.dp

    val HorizontalSpacing: Dp = 12.dp

    /**
     * Always Scaling, so screenBody takes the fillMaxWidth branch.
     */
    private val screenBodyWidth: ResponsiveDimension
        @Composable
        get() {
            return ResponsiveDimension.Scaling
        }

    val screenMargin: ResponsiveDimension
        @Composable
        get() = when (LocalConfiguration.current.screenWidthDp) {
            in 0..<600 -> ResponsiveDimension.Fixed(0.dp)
            in 600..<960 -> ResponsiveDimension.Fixed(gutter)
            else -> ResponsiveDimension.Scaling
        }

    val gutterTopMargin: Dp = 24.dp

    val bottomNavHeight: Dp = 80.dp

    val layoutColumns: Int
        @Composable
        get() {
            return when (LocalConfiguration.current.screenWidthDp) {
                in 0..<601 -> {
                    1
                }

                in 601..<801 -> {
                    8
                }

                else -> {
                    10
                }
            }
        }

    val mastheadHeight: Dp = 85.dp

    val chipsContainerHeight: Dp = 64.dp

    /**
     * Returns the number of columns used in layout where
     * grid system is not being used. Columns number is determined
     * based on the layout width and spacing
     */
    val centerLayoutColumns: Int
        /**
         * Widths up to 600dp return -1 rather than a column count; 601 to 800dp give 6, and wider
         * screens give 8.
         */
        @Composable
        get() = when (LocalConfiguration.current.screenWidthDp) {
            in 0..<601,
            -> {
                -1
            }

            in 601..<801 -> {
                6
            }

            else -> {
                8
            }
        }

    val menuHorizontalGutter: Dp
        /**
         * Landscape switches at 960dp and portrait at 720dp; any other orientation value gets no
         * gutter.
         */
        @Composable
        get() = when (LocalConfiguration.current.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                when (LocalConfiguration.current.screenWidthDp) {
                    in 0..<960 -> 24.dp
                    else -> 196.dp
                }
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                when (LocalConfiguration.current.screenWidthDp) {
                    in 0..<720 -> 24.dp
                    else -> 92.dp
                }
            }

            else -> 0.dp
        }


    val tileColumns: Int
        /**
         * The bands line up with Breakpoints.SMALL_DP and MEDIUM_DP: 650dp gives 2 tiles and 720dp
         * gives 3.
         */
        @Composable
        get() = when (LocalConfiguration.current.screenWidthDp) {
            in 0..<600 -> 1
            in 600..<720 -> 2
            else -> 3
        }

    val isLandscape: Boolean
        @Composable
        get() = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Is considered large screen layout given the device configuration.
     * When screenWidth is at least 720dp.
     */
    val isLargeScreen: Boolean
        @Composable
        get() {
            return !(LocalConfiguration.current.screenWidthDp in 0..<720)
        }

    @Composable
    fun Modifier.screenBody(): Modifier {
        // A Fixed dimension sets an exact width and Scaling stretches to the available width;
        // either is chained onto the receiver modifier.
        return when (val width = screenBodyWidth) {
            is ResponsiveDimension.Fixed -> this.width(width.dp)
            is ResponsiveDimension.Scaling -> this.fillMaxWidth()
        }
    }

    const val carouselListAnimationDuration = 600
    const val moreButtonAnimationDuration = 800
    const val moreButtonAnimationOffset = 300

    const val buttonShineAlpha = 0.25f
    const val animationColorShadeStartEnd = 0.9f
    const val animationColorShadeCenter = 0.2f
    const val brushOffsetXY = 10F
    const val skeletalDefaultOpacity = 0.5f
}
