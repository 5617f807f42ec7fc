/*
 * Renders a Decorator.Tag as a one-line label inside a Row, with an optional play icon before the
 * text. The tag's theme name picks the text colour and either a solid or a diagonal gradient
 * background. The tag's type picks the horizontal padding. Rounded clipping and the background are
 * applied only for the five Significance themes. DrawPlayIcon is the helper the Row calls for the
 * live-play theme, and the three previews show the live-play, live and transfer themes.
 */
package com.sky.sport.commonui.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.common.domain.model.screen.TagThemes
import com.sky.sport.common.domain.model.screen.TagThemeName
import com.sky.sport.common.domain.model.screen.TagType
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.group.ui.R
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun TileTagCategoryComponent(
    tag: Decorator.Tag,
    modifier: Modifier = Modifier
) {
    val themeName = tag.theme.name

    val fontStyle = SkyTheme.typography.subtitle1

    // Any theme not listed, CategorySport included, gets corePrimary. The live, live-play and
    // default significance themes all share white.
    val fontColor = when (themeName) {
        TagThemeName.SignificanceLive, TagThemeName.SignificanceDefault, TagThemeName.SignificanceLivePlay -> SkyTheme.skyColors.white
        TagThemeName.SignificanceBreaking -> SkyTheme.skyColors.black
        TagThemeName.SignificanceTransfer -> SkyTheme.skyColors.transferText
        TagThemeName.SignificanceHeroBreaking -> SkyTheme.skyColors.breakingHero
        TagThemeName.CategorySport -> SkyTheme.skyColors.corePrimary
        else -> SkyTheme.skyColors.corePrimary
    }

    // Each gradient reads indices 0 and 1 of a theme gradient list, so every list used here must
    // hold at least two colours.
    val backgroundColor: BackgroundColor = when (themeName) {
        TagThemeName.SignificanceBreaking -> BackgroundColor.GradientBackgroundColor(
            direction = BackgroundColor.GradientDirection.DIAGONAL,
            startColor = SkyTheme.skyColors.breakingGradient[0].colorToString(),
            endColor = SkyTheme.skyColors.breakingGradient[1].colorToString()
        )
        TagThemeName.SignificanceLive, TagThemeName.SignificanceLivePlay -> {
            BackgroundColor.GradientBackgroundColor(
                direction = BackgroundColor.GradientDirection.DIAGONAL,
                startColor = SkyTheme.skyColors.liveGradient[0].colorToString(),
                endColor = SkyTheme.skyColors.liveGradient[1].colorToString()
            )
        }

        TagThemeName.SignificanceDefault -> BackgroundColor.GradientBackgroundColor(
            direction = BackgroundColor.GradientDirection.DIAGONAL,
            startColor = SkyTheme.skyColors.brandPrimaryGradient[0].colorToString(),
            endColor = SkyTheme.skyColors.brandPrimaryGradient[1].colorToString()
        )
        // Start and end are both black, so this gradient paints a flat black fill.
        TagThemeName.SignificanceHeroBreaking -> BackgroundColor.GradientBackgroundColor(
            direction = BackgroundColor.GradientDirection.DIAGONAL,
            startColor = SkyTheme.skyColors.black.colorToString(),
            endColor = SkyTheme.skyColors.black.colorToString()
        )
        TagThemeName.SignificanceTransfer -> BackgroundColor.SolidBackgroundColor(
            color = Color.Black.colorToString()
        )
        TagThemeName.CategorySport -> BackgroundColor.SolidBackgroundColor(
            color = Color.Transparent.colorToString()
        )

        else -> BackgroundColor.GradientBackgroundColor(
            direction = BackgroundColor.GradientDirection.DIAGONAL,
            startColor = SkyTheme.skyColors.brandPrimaryGradient[0].colorToString(),
            endColor = SkyTheme.skyColors.brandPrimaryGradient[1].colorToString()
        )
    }

    // Padding follows the tag type, not the theme, so a Category tag gets no side padding even
    // when its theme paints a background. This when has no else, so it must list every TagType
    // value or it will not compile.
    val horizontalPadding = when (tag.type) {
        TagType.Significance -> 6.dp
        TagType.Category -> 0.dp
    }

    // Clipping to the 2dp rounded shape comes before the background, so the painted colour follows
    // the rounded corners. CategorySport and unlisted themes keep the caller's modifier unchanged,
    // so no background is painted for them.
    val backgroundModifier = when (themeName) {
        TagThemeName.SignificanceDefault -> modifier.clip(RoundedCornerShape(2.dp))
            .applyBackgroundColor(backgroundColor)

        TagThemeName.SignificanceLive, TagThemeName.SignificanceLivePlay -> modifier.clip(RoundedCornerShape(2.dp))
            .applyBackgroundColor(backgroundColor)

        TagThemeName.SignificanceBreaking -> modifier.clip(RoundedCornerShape(2.dp))
            .applyBackgroundColor(backgroundColor)

        TagThemeName.SignificanceHeroBreaking -> modifier.clip(RoundedCornerShape(2.dp))
            .applyBackgroundColor(backgroundColor)

        // Transfer is the only theme that passes false as the second argument of
        // applyBackgroundColor.
        TagThemeName.SignificanceTransfer -> modifier.clip(RoundedCornerShape(2.dp))
            .applyBackgroundColor(backgroundColor, false)

        // Category tags draw no background of their own.
        TagThemeName.CategorySport -> modifier

        else -> modifier
    }

    // Padding is added after the background, so it sits inside the painted area.
    // clearAndSetSemantics replaces the semantics of the icon and text with a single content
    // description equal to tag.text.
    Row(
        modifier = backgroundModifier.padding(
            horizontal = horizontalPadding, vertical = 2.dp
        )
            .clearAndSetSemantics { contentDescription = tag.text },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the live-play theme shows a play icon, tinted with the same colour as the text.
        if (themeName == TagThemeName.SignificanceLivePlay) {
            DrawPlayIcon(fontColor)
        }
        // Long text is cut to one line with an ellipsis. The subtitle1 style is kept, but its
        // colour and weight are overridden.
        Text(
            text = tag.text,
            modifier = Modifier,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = fontStyle.copy(
                color = fontColor, fontWeight = FontWeight.Medium
            )
        )
    }
}

/**
 * The icon has no content description of its own and relies on the Row's semantics. Its 4dp end
 * padding spaces it from the text.
 */
@Composable
fun DrawPlayIcon(fontColor: Color) {
    Icon(
        painter = painterResource(R.drawable.rounded_play_icon), contentDescription = null,
        modifier = Modifier
            .padding(end = 4.dp),
        tint = fontColor
    )
}

/**
 * Each preview wraps the component in SkyGlobal and builds a Significance tag with a different
 * theme.
 */
@Preview
@Composable
fun TileTagCategoryComponentLivePlayPreview() {
    SkyGlobal {
        TileTagCategoryComponent(
            tag = Decorator.Tag(
                text = "Play Live",
                type = TagType.Significance,
                theme = TagThemes(name = TagThemeName.SignificanceLivePlay)
            )
        )
    }
}

@Preview
@Composable
fun TileTagCategoryComponentLivePreview() {
    SkyGlobal {
        TileTagCategoryComponent(
            tag = Decorator.Tag(
                text = "Live",
                type = TagType.Significance,
                theme = TagThemes(name = TagThemeName.SignificanceLive)
            )
        )
    }
}

@Preview
@Composable
fun TileTagCategoryComponentTransferPreview() {
    SkyGlobal {
        TileTagCategoryComponent(
            tag = Decorator.Tag(
                text = "Transfer",
                type = TagType.Significance,
                theme = TagThemes(name = TagThemeName.SignificanceTransfer)
            )
        )
    }
}
