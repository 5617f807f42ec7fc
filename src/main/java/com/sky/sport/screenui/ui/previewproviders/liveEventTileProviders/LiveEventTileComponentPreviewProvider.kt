/*
 * Supplies three sample live event tiles to Compose previews, so one preview function can render
 * the tile once per sample. The samples share the same start time, channel logo pair, live stream
 * link, empty analytics and theme, and differ only in title length (short, about two lines, very
 * long) and in content description (empty, short, punctuated). The single shared theme sits in the
 * companion object and is built once, from colour and font weight values turned into strings,
 * before any provider instance reads it.
 */
package com.sky.sport.screenui.ui.previewproviders.liveEventTileProviders

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.TileTheme
import com.sky.sport.common.domain.model.screen.TileThemes
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.fontWeightToString
import com.sky.sport.group.ui.theme.SkyColorLight
import kotlinx.datetime.Instant

/**
 * Type argument fixes which parameter type a preview annotated with this provider must declare;
 * the tooling creates the instance and reads only the values sequence.
 */
internal class LiveEventTileComponentPreviewProvider :
    PreviewParameterProvider<Component.LiveEventTile> {
    /**
     * The list is built eagerly and exposed as a sequence, so all three tiles exist as soon as the
     * provider is created. Each element gives one preview render, in list order. Titles grow from
     * two words to a long run-on sentence so truncation and wrapping can be checked against one
     * fixed logo and start time.
     */
    override val values: Sequence<Component.LiveEventTile> = listOf(
        Component.LiveEventTile(
            content = Component.LiveEventTile.LiveEventTileContent.LiveEventTileEditorialContent(
                title = "title title",
                startTime = Instant.parse("2023-02-10T19:25:00.000Z"),
            ),
            channelLogo = Component.EventTile.Logo(
                "https://img.example/tvlogos/channels/1301-Logo.png",
                "https://img.example/tvlogos/channels/1301-Logo-Mono.png"
            ),
            link = Component.Link.OttLiveStream("id", "name"),
            analytics = Analytics.EMPTY,
            theme = defaultTileTheme,
            contentDescription = ""
        ),
        Component.LiveEventTile(
            content = Component.LiveEventTile.LiveEventTileContent.LiveEventTileEditorialContent(
                title = "Headline title that can easily span over 2 lines.",
                startTime = Instant.parse("2023-02-10T19:25:00.000Z"),
            ),
            channelLogo = Component.EventTile.Logo(
                "https://img.example/tvlogos/channels/1301-Logo.png",
                "https://img.example/tvlogos/channels/1301-Logo-Mono.png"
            ),
            link = Component.Link.OttLiveStream("id", "name"),
            analytics = Analytics.EMPTY,
            theme = defaultTileTheme,
            contentDescription = "hello is it me your looking for"
        ),
        Component.LiveEventTile(
            content = Component.LiveEventTile.LiveEventTileContent.LiveEventTileEditorialContent(
                title = "I want it that way, tell me why, ain't nothing but a heart break, tell me why, ain't nothing but a mistake",
                startTime = Instant.parse("2023-02-10T19:25:00.000Z"),
            ),
            channelLogo = Component.EventTile.Logo(
                "https://img.example/tvlogos/channels/1301-Logo.png",
                "https://img.example/tvlogos/channels/1301-Logo-Mono.png"
            ),
            link = Component.Link.OttLiveStream("id", "name"),
            analytics = Analytics.EMPTY,
            theme = defaultTileTheme,
            contentDescription = "Shoot!!!"
        )
    ).asSequence()

    /**
     * Companion members are initialised with the class, not the instance, so the theme is ready
     * when the values list is built during construction.
     */
    companion object {
        // Light and dark entries are identical, so switching the preview between light and dark
        // mode does not change the tile's look. Colours and font weight are passed through
        // colorToString and fontWeightToString because these theme fields take string values, not
        // Compose Color or FontWeight objects.
        private val defaultTileTheme = TileThemes(
            light = TileTheme(
                title = TileTheme.Title(
                    fontWeight = FontWeight.Light.fontWeightToString(),
                    fontColour = SkyColorLight.white.colorToString()
                ),
                backgroundColor = BackgroundColor.GradientBackgroundColor(
                    direction = BackgroundColor.GradientDirection.DIAGONAL,
                    startColor = Color(0xFF0035C5).colorToString(),
                    endColor = Color(0xFF002A91).colorToString()
                ),
                textColor = SkyColorLight.corePrimary.colorToString()
            ),
            dark = TileTheme(
                title = TileTheme.Title(
                    fontWeight = FontWeight.Light.fontWeightToString(),
                    fontColour = SkyColorLight.white.colorToString()
                ),
                backgroundColor = BackgroundColor.GradientBackgroundColor(
                    direction = BackgroundColor.GradientDirection.DIAGONAL,
                    startColor = Color(0xFF0035C5).colorToString(),
                    endColor = Color(0xFF002A91).colorToString()
                ),
                textColor = SkyColorLight.corePrimary.colorToString()
            )
        )
    }
}
