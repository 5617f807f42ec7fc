/*
 * Supplies Compose preview data: one carousel grid whose nine entries are the same live-event
 * tile. The companion builds a shared tile theme and that tile once, when it is first initialised.
 * The values getter then wraps the tile in a new grid on each read. The two private helpers at the
 * end turn colours and font weights into the strings the theme model stores.
 */
package com.sky.sport.screenui.ui.previewproviders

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
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Instant

class CarouselGridLETParameterProvider : PreviewParameterProvider<Component.CarouselGrid> {

    companion object {
        private const val TITLE = "Carousel-list index header"

        /**
         * Holds two TileTheme entries with identical settings: a light-weight white title, a
         * diagonal gradient between two fixed colours, and core-primary text. Whichever entry is
         * read, the tile looks the same.
         */
        private val defaultTileTheme = TileThemes(
            TileTheme(
                title = TileTheme.Title(
                    fontWeight = fontWeightToString(FontWeight.Light),
                    fontColour = colorToString(SkyColorLight.white),
                ),
                backgroundColor = BackgroundColor.GradientBackgroundColor(
                    direction = BackgroundColor.GradientDirection.DIAGONAL,
                    startColor = colorToString(Color(0xFF0035C5)),
                    endColor = colorToString(Color(0xFF002A91))
                ),
                textColor = colorToString(SkyColorLight.corePrimary),
            ),
            TileTheme(
                title = TileTheme.Title(
                    fontWeight = fontWeightToString(FontWeight.Light),
                    fontColour = colorToString(SkyColorLight.white),
                ),
                backgroundColor = BackgroundColor.GradientBackgroundColor(
                    direction = BackgroundColor.GradientDirection.DIAGONAL,
                    startColor = colorToString(Color(0xFF0035C5)),
                    endColor = colorToString(Color(0xFF002A91))
                ),
                textColor = colorToString(SkyColorLight.corePrimary),
            ))

        /**
         * Editorial content carries a fixed start instant and title. Both logo variants point at
         * the same image, and the link is an OTT live stream with fixed channel id and name.
         * Analytics is empty and the content description is blank.
         */
        val tile: Component.LiveEventTile = Component.LiveEventTile(
            content = Component.LiveEventTile.LiveEventTileContent.LiveEventTileEditorialContent(
                startTime = Instant.parse("2023-02-10T19:25:00.000Z"),
                title = "title title", ),
            channelLogo = Component.EventTile.Logo(
                light = "https://images.example/tvlogos/channels/1301-Logo.png",
                dark = "https://images.example/tvlogos/channels/1301-Logo.png",
                ),
            link = Component.Link.OttLiveStream(
                channelId = "id",
                channelName = "name"
            ),
            theme = defaultTileTheme,
            analytics = Analytics.EMPTY,
            contentDescription = "",
        )
    }

    /**
     * Each read builds a new grid, but all nine components are the same tile object from the
     * companion, so the preview shows nine identical tiles.
     */
    override val values: Sequence<Component.CarouselGrid>
        get() = sequenceOf(
            Component.CarouselGrid(
                header = Component.CarouselGridHeader(title = TITLE),
                analytics = Analytics.EMPTY,
                components = persistentListOf(tile, tile, tile, tile, tile, tile, tile, tile, tile),
            )
        )
}

/**
 * Delegates to the Color extension so the companion's initialisers can call it as a plain
 * function.
 */
private fun colorToString(color: Color) = color.colorToString()

/**
 * Delegates to the FontWeight extension, likewise callable as a plain function.
 */
private fun fontWeightToString(fontWeight: FontWeight) = fontWeight.fontWeightToString()
