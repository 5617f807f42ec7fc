/*
 * Builds one sample recommendation drawer for Compose previews, pairing a floating button with a
 * content carousel skeleton. The styling pieces are companion values, built once and shared, and
 * values assembles them into a single RecommendationDrawerItems. Each color is a Compose Color
 * turned into a string through the file-private helpers at the bottom, because the domain themes
 * hold colors, radii and opacities as strings. MoreButtonParameterProvider reads these same values
 * and keeps only the FloatingButton part.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.screen.CarouselBody
import com.sky.sport.common.domain.model.screen.CarouselBodyTagTextTheme
import com.sky.sport.common.domain.model.screen.CarouselClose
import com.sky.sport.common.domain.model.screen.CarouselHeader
import com.sky.sport.common.domain.model.screen.CarouselLayout
import com.sky.sport.common.domain.model.screen.CarouselTheme
import com.sky.sport.common.domain.model.screen.CarouselThemes
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.common.domain.model.screen.FloatingButton
import com.sky.sport.common.domain.model.screen.FloatingButtonTheme
import com.sky.sport.common.domain.model.screen.FloatingButtonThemes
import com.sky.sport.common.domain.model.screen.TitleStyle
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.fontWeightToString
import com.sky.sport.group.ui.theme.SkyColorLight
import com.sky.sport.screen.domain.RecommendationDrawerItems

/**
 * Exposes exactly one drawer item. Button, header and body themes are identical in light and dark,
 * so switching mode changes only the close button.
 */
class FloatingButtonParameterProvider : PreviewParameterProvider<RecommendationDrawerItems> {
    /**
     * Companion values are created when the companion is first touched and then reused, so every
     * read of values wraps the same theme instances.
     */
    companion object {
        /**
         * Sent unchanged as the skeleton's count field; it is an Int, unlike the string-typed
         * radii and opacities elsewhere.
         */
        private const val COUNT_CAROUSEL = 5

        private const val TITLE = "Altri contenuti simili"
        private const val URL =
            "https://gateway.example/app/v9/components/recommendations/12345"

        /**
         * Button styling for both modes: a vertical gradient from the first to the second entry of
         * brandPrimaryGradient, a normal-weight white title and corner radius "5". Indexing [0]
         * and [1] needs that collection to hold at least two colors, or building the companion
         * throws. Light and dark are identical, so a dark preview looks the same.
         */
        private val theme = FloatingButtonThemes(
            light = FloatingButtonTheme(
                backgroundColor = BackgroundColor.GradientBackgroundColor(
                    direction = BackgroundColor.GradientDirection.VERTICAL,
                    startColor = colorToString(SkyColorLight.brandPrimaryGradient[0]),
                    endColor = colorToString(SkyColorLight.brandPrimaryGradient[1]),
                ),
                title = TitleStyle(
                    fontWeight = fontWeightToString(FontWeight.Normal),
                    fontColor = colorToString(Color.White)
                ),
                cornerRadius = "5"
            ),
            dark = FloatingButtonTheme(
                backgroundColor = BackgroundColor.GradientBackgroundColor(
                    direction = BackgroundColor.GradientDirection.VERTICAL,
                    startColor = colorToString(SkyColorLight.brandPrimaryGradient[0]),
                    endColor = colorToString(SkyColorLight.brandPrimaryGradient[1]),
                ),
                title = TitleStyle(
                    fontWeight = fontWeightToString(FontWeight.Normal),
                    fontColor = colorToString(Color.White)
                ),
                cornerRadius = "5"
            )
        )

        /**
         * Vertical layout handed to the skeleton; it is the only layout choice made here.
         */
        private val layout = CarouselLayout.Vertical

        /**
         * Header theme uses the same vertical brand gradient and radius "5" in both modes. No
         * opacity is passed, so CarouselTheme's default for that parameter applies.
         */
        private val header = CarouselHeader(
            theme = CarouselThemes(
                light = CarouselTheme(
                    backgroundColor = BackgroundColor.GradientBackgroundColor(
                        direction = BackgroundColor.GradientDirection.VERTICAL,
                        startColor = colorToString(SkyColorLight.brandPrimaryGradient[0]),
                        endColor = colorToString(SkyColorLight.brandPrimaryGradient[1]),
                    ),
                    cornerRadius = "5"
                ),
                dark = CarouselTheme(
                    backgroundColor = BackgroundColor.GradientBackgroundColor(
                        direction = BackgroundColor.GradientDirection.VERTICAL,
                        startColor = colorToString(SkyColorLight.brandPrimaryGradient[0]),
                        endColor = colorToString(SkyColorLight.brandPrimaryGradient[1]),
                    ),
                    cornerRadius = "5"
                )
            ),
        )

        /**
         * Body styling has three layers with the same gradient and radius: the body itself at
         * opacity "1", and tag and text at "0.8". Opacities are strings, and nothing here checks
         * that they fall between 0 and 1.
         */
        private val body = CarouselBody(
            theme = CarouselThemes(
                light = CarouselTheme(
                    backgroundColor = BackgroundColor.GradientBackgroundColor(
                        direction = BackgroundColor.GradientDirection.VERTICAL,
                        startColor = colorToString(SkyColorLight.brandPrimaryGradient[0]),
                        endColor = colorToString(SkyColorLight.brandPrimaryGradient[1]),
                    ),
                    cornerRadius = "5",
                    opacity = "1"
                ),
                dark = CarouselTheme(
                    backgroundColor = BackgroundColor.GradientBackgroundColor(
                        direction = BackgroundColor.GradientDirection.VERTICAL,
                        startColor = colorToString(SkyColorLight.brandPrimaryGradient[0]),
                        endColor = colorToString(SkyColorLight.brandPrimaryGradient[1]),
                    ),
                    cornerRadius = "5",
                    opacity = "1"
                )
            ),
            tag = CarouselBodyTagTextTheme(
                theme = CarouselThemes(
                    light = CarouselTheme(
                        backgroundColor = BackgroundColor.GradientBackgroundColor(
                            direction = BackgroundColor.GradientDirection.VERTICAL,
                            startColor = colorToString(SkyColorLight.brandPrimaryGradient[0]),
                            endColor = colorToString(SkyColorLight.brandPrimaryGradient[1]),
                        ),
                        cornerRadius = "5",
                        opacity = "0.8"
                    ),
                    dark = CarouselTheme(
                        backgroundColor = BackgroundColor.GradientBackgroundColor(
                            direction = BackgroundColor.GradientDirection.VERTICAL,
                            startColor = colorToString(SkyColorLight.brandPrimaryGradient[0]),
                            endColor = colorToString(SkyColorLight.brandPrimaryGradient[1]),
                        ),
                        cornerRadius = "5",
                        opacity = "0.8"
                    )
                )
            ),
            text = CarouselBodyTagTextTheme(
                theme = CarouselThemes(
                    light = CarouselTheme(
                        backgroundColor = BackgroundColor.GradientBackgroundColor(
                            direction = BackgroundColor.GradientDirection.VERTICAL,
                            startColor = colorToString(SkyColorLight.brandPrimaryGradient[0]),
                            endColor = colorToString(SkyColorLight.brandPrimaryGradient[1]),
                        ),
                        cornerRadius = "5",
                        opacity = "0.8"
                    ),
                    dark = CarouselTheme(
                        backgroundColor = BackgroundColor.GradientBackgroundColor(
                            direction = BackgroundColor.GradientDirection.VERTICAL,
                            startColor = colorToString(SkyColorLight.brandPrimaryGradient[0]),
                            endColor = colorToString(SkyColorLight.brandPrimaryGradient[1]),
                        ),
                        cornerRadius = "5",
                        opacity = "0.8"
                    )
                )
            )
        )

        /**
         * Both modes give the close button a solid fill of the first gradient color and square
         * corners ("0"). Light uses a blue icon at opacity "0.6", while dark uses a white icon at
         * "0.12".
         */
        private val closeButton = CarouselClose(
            theme = CarouselThemes(
                light = CarouselTheme(
                    backgroundColor = BackgroundColor.SolidBackgroundColor(
                        colorToString(SkyColorLight.brandPrimaryGradient[0])
                    ),
                    iconColor = colorToString(Color.Blue),
                    cornerRadius = "0",
                    opacity = "0.6",
                ),
                dark = CarouselTheme(
                    backgroundColor = BackgroundColor.SolidBackgroundColor(
                        colorToString(SkyColorLight.brandPrimaryGradient[0])
                    ),
                    iconColor = colorToString(Color.White),
                    cornerRadius = "0",
                    opacity = "0.12",
                )
            ),
        )
    }

    /**
     * A getter, so each read makes a new one-element list holding a new RecommendationDrawerItems
     * around the shared companion pieces. The button gets TITLE, URL and theme, and the skeleton
     * gets layout, COUNT_CAROUSEL, header, body and closeButton.
     */
    override val values: Sequence<RecommendationDrawerItems>
        get() = listOf(
            RecommendationDrawerItems(
                button = FloatingButton(
                    title = TITLE,
                    url = URL,
                    theme = theme,
                ),
                content = ContentCarouselSkeleton(
                    layout = layout,
                    count = COUNT_CAROUSEL,
                    header = header,
                    body = body,
                    closeButton = closeButton,
                )
            )
        ).asSequence()
}

/**
 * File-private, plain-function form of the imported Color extension, used throughout the
 * companion; it only forwards to color.colorToString().
 */
private fun colorToString(color: Color) = color.colorToString()

/**
 * Same pattern for FontWeight, used by both title styles to turn FontWeight.Normal into the string
 * the domain model stores.
 */
private fun fontWeightToString(fontWeight: FontWeight) = fontWeight.fontWeightToString()
