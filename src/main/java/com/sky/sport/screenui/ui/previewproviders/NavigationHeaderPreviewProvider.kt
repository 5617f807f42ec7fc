/*
 * Provides two text navigation headers for previews that differ only in background: one solid, one
 * a vertical gradient. Both are built at construction and stored as fields, so repeated reads
 * return the same objects.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationHeaderTextTheme
import com.sky.sport.common.domain.model.navigation.NavigationHeaderTheme
import com.sky.sport.common.domain.model.navigation.NavigationHeaderThemes
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.group.ui.theme.SkyColorLight

class NavigationHeaderPreviewProvider : PreviewParameterProvider<NavigationHeader> {

    /**
     * Solid fill from brandPrimary, converted to the string form the domain model expects.
     */
    private val textHeaderSolid: NavigationHeader = createTextHeader(
        BackgroundColor.SolidBackgroundColor(SkyColorLight.brandPrimary.colorToString())
    )

    /**
     * Vertical gradient from brandPrimary to a fixed color given as a Long literal, both converted
     * with the same extension.
     */
    private val textHeaderGradient: NavigationHeader = createTextHeader(
        BackgroundColor.GradientBackgroundColor(
            direction = BackgroundColor.GradientDirection.VERTICAL,
            startColor = SkyColorLight.brandPrimary.colorToString(),
            endColor = Color(4278199922).colorToString()
        )
    )

    /**
     * A stored property, so it must stay declared after the two headers. Kotlin runs initializers
     * top to bottom, and moving it above them would capture fields not yet set.
     */
    override val values: Sequence<NavigationHeader> = listOf(
        textHeaderSolid,
        textHeaderGradient,
    ).asSequence()

    /**
     * Puts the given background into both the light and dark themes, each with white text and the
     * "SSportsD" font. It reads no instance state, so calling it during field initialization
     * works.
     */
    private fun createTextHeader(backgroundColor: BackgroundColor): NavigationHeader {
        return NavigationHeader(
            type = NavigationHeaderType.Text,
            text = "Sports",
            theme = NavigationHeaderThemes(
                light = NavigationHeaderTheme(
                    backgroundColor = backgroundColor,
                    textColor = Color.White.colorToString(),
                    text = NavigationHeaderTextTheme(
                        color = BackgroundColor.SolidBackgroundColor(
                            color = Color.White.colorToString()
                        ),
                        font = "SSportsD"
                    ),
                ),
                dark = NavigationHeaderTheme(
                    backgroundColor = backgroundColor,
                    textColor = Color.White.colorToString(),
                    text = NavigationHeaderTextTheme(
                        color = BackgroundColor.SolidBackgroundColor(
                            color = Color.White.colorToString()
                        ),
                        font = "SSportsD"
                    ),
                )
            ),
        )
    }
}
