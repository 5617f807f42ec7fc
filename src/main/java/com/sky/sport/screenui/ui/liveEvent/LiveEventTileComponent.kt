/*
 * Renders a live-event tile. LiveEventTileComponent picks light or dark theme values from the
 * wrapped tile, builds a constraint set from it, and lays out a fixed LIVE tag, the tile content
 * and a glass overlay inside a rounded ConstraintLayout of computed height. The outer Box gives
 * the whole tile one spoken description based on the content type, and every child clears its own
 * semantics, so a screen reader hears only that one description. LiveEventTileContent is shared by
 * the real tile and both previews. It dispatches on the content type, and the previews repeat the
 * theme selection but show only the content on a plain background.
 */
package com.sky.sport.screenui.ui.liveEvent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.layoutId
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.common.domain.model.screen.TagStyle
import com.sky.sport.common.domain.model.screen.TagThemeName
import com.sky.sport.common.domain.model.screen.TagThemes
import com.sky.sport.common.domain.model.screen.TagType
import com.sky.sport.common.functional.doNothing
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.fontWeightToString
import com.sky.sport.commonui.extensions.stringToFontWeight
import com.sky.sport.commonui.functional.ButtonGlassEffect
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.TileTagCategoryComponent
import com.sky.sport.commonui.ui.applyBackgroundColor
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.ui.carouselList.ImmutableLetItemWrapper
import com.sky.sport.screenui.ui.liveEvent.extensions.generateConstraintSet
import com.sky.sport.screenui.ui.liveEvent.extensions.setTileHeight
import com.sky.sport.screenui.ui.previewproviders.liveEventTileProviders.FootballLiveEventTileComponentPreviewProvider
import com.sky.sport.screenui.ui.previewproviders.liveEventTileProviders.LiveEventTileComponentPreviewProvider
import androidx.compose.ui.tooling.preview.PreviewParameter
import org.koin.compose.KoinApplication
import com.sky.sport.common.di.mockTimeDependencies

@Composable
fun LiveEventTileComponent(
    liveEventTile: ImmutableLetItemWrapper,
    modifier: Modifier = Modifier
) {
    // The height is computed once per composition and passed to the ConstraintLayout's height
    // modifier below.
    val tileHeight = setTileHeight()
    val isDarkMode = SkyTheme.isDarkMode
    // Any value other than false selects the dark theme, and the same check is repeated for colour
    // and weight so all three come from one theme.
    val backgroundColor =
        if (isDarkMode == false) liveEventTile.tile.theme.light.backgroundColor else liveEventTile.tile.theme.dark.backgroundColor
    val textColor =
        if (isDarkMode == false) (liveEventTile.tile.theme.light.title.fontColour) else (liveEventTile.tile.theme.dark.title.fontColour)
    // The theme stores the weight as a string, and it is turned into a FontWeight here before
    // being handed to the content.
    val fontWeight =
        (
            if (isDarkMode == false) liveEventTile.tile.theme.light.title.fontWeight else liveEventTile.tile.theme.dark.title.fontWeight
        ).stringToFontWeight()
    // The font is looked up through currentTheme(isDarkMode) instead of an explicit branch, with
    // body3 as the base style it is applied to.
    val textStyle = SkyTheme.typography.styleWithFont(
        liveEventTile.tile.theme.currentTheme(isDarkMode).title.font,
        SkyTheme.typography.body3
    )

    // ConstraintLayout places children by their layoutId, so ids such as "liveTag" below are
    // positioned only if this set references them.
    val constraintSet = generateConstraintSet(liveEventTile.tile)

    Box(
        modifier = modifier
            .semantics {
                // Builds the description from the content type. For editorial content titled
                // "Final" it reads "Final, <spoken start time>, On EDITORS CHOICE, Live". With an
                // empty title the string starts with ", " and trimStart drops only the comma,
                // leaving a leading space. Any other content gets an empty description.
                contentDescription = when (val content = liveEventTile.tile.content) {
                    is Component.LiveEventTile.LiveEventTileContent.LiveEventTileEditorialContent -> {
                        val accessibilityStartTime = getDateAccessibility(content.startTime)
                        val title = content.title.orEmpty()
                        // This is a fixed word for the spoken text, separate from the visual
                        // "LIVE" tag, which has its own semantics cleared.
                        val liveTag = "Live"
                        "$title, $accessibilityStartTime, On EDITORS CHOICE, $liveTag".trimStart(',')
                    }
                    is Component.LiveEventTile.LiveEventTileContent.LiveEventTileSportsData -> {
                        // Sports-data tiles announce only the title, e.g. "Watch now, Match", with
                        // no start time or tag.
                        val title = content.title.orEmpty()
                        "Watch now, $title"
                    }
                    else -> {
                        ""
                    }
                }
            }
    ) {
        // Clipping comes before the background, so the background is drawn with the 8dp rounded
        // corners. The empty clearAndSetSemantics removes all descendants from the accessibility
        // tree, leaving only the Box description.
        ConstraintLayout(
            constraintSet = constraintSet,
            modifier = Modifier
                .fillMaxWidth()
                .height(height = tileHeight)
                .clip(RoundedCornerShape(8.dp))
                .applyBackgroundColor(backgroundColor, false)
                .clearAndSetSemantics {}
        ) {
            // Built but never used
            TagStyle(
                Color.White.colorToString(),
                BackgroundColor.GradientBackgroundColor(
                    BackgroundColor.GradientDirection.DIAGONAL,
                    SkyTheme.skyColors.liveGradient[0].toString(),
                    SkyTheme.skyColors.liveGradient[1].toString()
                ),
                fontWeight = FontWeight.Medium.fontWeightToString()
            )
            // The tag text and its live-significance theme are fixed, so every tile shows it
            // regardless of content. The layoutId ties it to the constraint set.
            TileTagCategoryComponent(
                tag = Decorator.Tag(
                    text = "LIVE",
                    theme = TagThemes(TagThemeName.SignificanceLivePlay),
                    type = TagType.Significance
                ),
                modifier = Modifier
                    .layoutId("liveTag").clearAndSetSemantics {}
            )

            // Receives the already resolved colour, weight and style. Only the editorial channel
            // logo is chosen inside by reading dark mode again.
            LiveEventTileContent(
                tile = liveEventTile.tile,
                fontWeight = fontWeight,
                fontColour = textColor,
                fontTheme = textStyle
            )

            // The overlay is laid over the whole tile. Its padding is applied after the graphics
            // layer, so its drawn content stops 15dp short of the bottom edge.
            ButtonGlassEffect(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // Offscreen makes the overlay render into its own buffer before it is
                        // composited onto the tile.
                        compositingStrategy = CompositingStrategy.Offscreen
                    }
                    .padding(bottom = 15.dp)
                    .clearAndSetSemantics {}
            )
        }
    }
}
//=========================Preview==============================
@CombinedPreviews
@Composable
fun LiveEventEditorialTileComponentPreview(
    @PreviewParameter(LiveEventTileComponentPreviewProvider::class) liveEventTile: Component.LiveEventTile
) {
    // SkyTheme values below are read inside SkyGlobal.
    SkyGlobal {
        val isDarkMode = SkyTheme.isDarkMode
        // This mirrors the component's light/dark selection, but the preview shows only the
        // content, with no constraint set, tag, overlay or description.
        val backgroundColor =
            if (isDarkMode == false) liveEventTile.theme.light.backgroundColor else liveEventTile.theme.dark.backgroundColor
        val fontColour =
            if (isDarkMode == false)
                (liveEventTile.theme.light.title.fontColour)
            else
                (liveEventTile.theme.dark.title.fontColour)
        val fontWeight =
            (
                if (isDarkMode == false)
                    liveEventTile.theme.light.title.fontWeight
                else
                    liveEventTile.theme.dark.title.fontWeight
            ).stringToFontWeight()
        val fontTheme =
            SkyTheme.typography.styleWithFont(
                liveEventTile.theme.currentTheme(isDarkMode).title.font,
                SkyTheme.typography.body3
            )
        Box(
            modifier = Modifier
                .applyBackgroundColor(backgroundColor)
        ) {
            LiveEventTileContent(
                tile = liveEventTile,
                fontWeight = fontWeight,
                fontColour = fontColour,
                fontTheme = fontTheme
            )
        }
    }
}

@CombinedPreviews
@Composable
fun LiveEventSportsDataTileComponentPreview(
    @PreviewParameter(FootballLiveEventTileComponentPreviewProvider::class) liveEventTile: Component.LiveEventTile
) {
    // The preview runs inside its own Koin application, so the mock time dependencies can be
    // resolved.
    KoinApplication(application = { modules(mockTimeDependencies) }) {
        // Unlike the editorial preview, this one is not wrapped in SkyGlobal, and it resolves the
        // same theme values directly.
        val isDarkMode = SkyTheme.isDarkMode
        val backgroundColor =
            if (isDarkMode == false) liveEventTile.theme.light.backgroundColor else liveEventTile.theme.dark.backgroundColor
        val fontColour =
            if (isDarkMode == false) (liveEventTile.theme.light.title.fontColour) else (liveEventTile.theme.dark.title.fontColour)
        val fontWeight =
            (
                if (isDarkMode == false) liveEventTile.theme.light.title.fontWeight else liveEventTile.theme.dark.title.fontWeight
            ).stringToFontWeight()
        val fontTheme = SkyTheme.typography.styleWithFont(
            liveEventTile.theme.currentTheme(isDarkMode).title.font,
            SkyTheme.typography.body3
        )
        Box(
            modifier = Modifier
                .applyBackgroundColor(backgroundColor)
        ) {
            LiveEventTileContent(
                tile = liveEventTile,
                fontWeight = fontWeight,
                fontColour = fontColour,
                fontTheme = fontTheme
            )
        }
    }
}


/**
 * Chooses the tile body from the content type. Editorial content goes to EditorialTile and sports
 * data to SportsDataTile, both receiving the caller's resolved text colour and style. Other
 * content composes nothing, so only the caller's background and siblings show.
 */
@Composable
internal fun LiveEventTileContent(
    tile: Component.LiveEventTile,
    fontWeight: FontWeight,
    fontColour: String,
    fontTheme: TextStyle
) {
    when (val content = tile.content) {
        is Component.LiveEventTile.LiveEventTileContent.LiveEventTileEditorialContent -> {
            val title = content.title
            val startTime = content.startTime
            // A missing channel logo becomes an empty string for EditorialTile. Otherwise the logo
            // variant is chosen by the current dark-mode flag.
            val channelLogo = tile.channelLogo
            EditorialTile(
                title = title,
                goLiveAt = startTime,
                fontWeight = fontWeight,
                textColor = fontColour,
                textStyle = fontTheme,
                channelLogo = channelLogo?.currentLogo(SkyTheme.isDarkMode) ?: ""
            )
        }

        is Component.LiveEventTile.LiveEventTileContent.LiveEventTileSportsData -> {
            // Unlike the editorial branch, the nullable logo is passed through unchanged, and the
            // content object itself is handed over rather than its fields.
            val channelLogo = tile.channelLogo
            SportsDataTile(
                tileContent = content,
                textColor = fontColour,
                textStyle = fontTheme,
                logo = channelLogo
            )
        }

        else -> {
            // Covers null content and any other content type. No layout is emitted, so the
            // caller's description for this case is the empty string.
            doNothing("content is null")
        }
    }
}
