package com.sky.sport.eventsui.ui.grid

import androidx.compose.ui.unit.Dp

/**
 * Side padding of the event grid's non-carousel items: the horizontal gutter at every width
 * (the gutter itself already grows with the screen width).
 */
@Suppress("UNUSED_PARAMETER")
fun gridStartAndEndPadding(screenWidth: Int, showHeader: Boolean, horizontalSpacing: Dp): Dp = horizontalSpacing
