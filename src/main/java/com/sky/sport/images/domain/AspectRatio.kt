package com.sky.sport.images.domain

/**
 * Various aspect ratios we are interested in displaying.
 *
 * @property ratio the numeric value of the ratio.
 */
enum class AspectRatio(val ratio: Float) {
    /**
     * 16 by 9 ratio.
     */
    SIXTEEN_BY_NINE(16f / 9f),

    /**
     * 4 by 3 ratio.
     */
    FOUR_BY_THREE(4f / 3f)
}
