/*
 * Holds shared breakpoint constants: a font scale pair, where the large value is 1.5 times the
 * medium one, and dp width thresholds.
 */
package com.sky.sport.group.ui.theme

object Breakpoints {
    const val MEDIUM_FONT = 1.0f
    const val LARGE_FONT = MEDIUM_FONT * 1.5f
    const val SMALL_DP = 600
    const val MEDIUM_DP = 720
    const val LARGE_DP = 960
    const val EXTRA_LARGE_DP = 1440
    const val RESPONSIVE_LAYOUT_SMALL_DP = 600
    const val RESPONSIVE_LAYOUT_MEDIUM_DP = 800
}
