/*
 * Three states for a carousel list: start, or finish by close or by tile.
 */
package com.sky.sport.screenui.ui.carouselList

enum class CarouselListPosition {
    Start,

    FinishOnCloseAction,

    FinishOnTileAction,
}
