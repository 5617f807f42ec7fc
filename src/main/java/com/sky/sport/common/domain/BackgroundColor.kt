/*
 * Models a serialized background as a solid color, a gradient or an unknown variant, each reduced
 * to a main and surface color string; the serial names "solid" and "gradient" select the first
 * two.
 */
package com.sky.sport.common.domain

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
sealed class BackgroundColor {
    abstract val mainColor: String
    abstract val surfaceColor: String

    @Serializable
    @SerialName("solid")
    data class SolidBackgroundColor(
        val color: String
    ) :
        BackgroundColor() {
        override val mainColor: String = color
        override val surfaceColor: String = color
    }

    @Serializable
    @SerialName("gradient")
    data class GradientBackgroundColor(
        val direction: GradientDirection,
        val startColor: String,
        val endColor: String
    ) :
        BackgroundColor() {
        /**
         * A gradient takes its end color as its main color and uses a fixed surface color.
         */
        override val mainColor: String = endColor
        override val surfaceColor: String = "#00000000"
    }

    @Serializable
    enum class GradientDirection { RADIAL, HORIZONTAL, VERTICAL, DIAGONAL }

    @Serializable
    data class Unknown(
        val type: String
    ) :
        BackgroundColor() {
        override val mainColor: String = "#FFFFFFFF"
        override val surfaceColor: String = "#00000000"
    }

}
