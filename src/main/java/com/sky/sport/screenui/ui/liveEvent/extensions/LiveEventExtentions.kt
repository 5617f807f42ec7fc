/*
 * Builds Compose ConstraintSets for a live event tile and picks the tile's height from the font
 * scale. generateConstraintSet creates the shared "liveTag" and "logo" references and passes them
 * to one of two ConstraintSetScope extensions, depending on the tile's content type. Each
 * extension adds its own references and pins the logo to the parent's bottom-start corner. The
 * string ids take effect only on composables whose layoutId matches them inside the
 * ConstraintLayout.
 */
package com.sky.sport.screenui.ui.liveEvent.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

import com.sky.sport.common.domain.model.screen.Component

fun generateConstraintSet(liveEventTile: Component.LiveEventTile): ConstraintSet = ConstraintSet {
    val liveTag = createRefFor("liveTag")
    val logo = createRefFor("logo")

    // Sports data tiles and editorial tiles are laid out differently
    if (liveEventTile.content is Component.LiveEventTile.LiveEventTileContent.LiveEventTileSportsData) {
        sportsDataConstraints(liveTag, logo)
    } else {
        editorialEventTileConstraints(liveTag, logo)
    }
}

/**
 * Returns the height of a Live Event Tile for the current font scale.
 */
@Composable
internal fun setTileHeight(): Dp {
    // For example, a scale of 1.3 gives 168.dp, while exactly 1.0 gives 148.dp and exactly 1.5
    // gives 215.dp.
    val scale = LocalConfiguration.current.fontScale

    // A NaN scale fails every comparison and falls to the else branch, which returns 148.dp.
    return when {
        scale <= 1.0f -> 148.dp
        scale > 1.0f && scale < 1.5f -> 168.dp
        scale >= 1.5f -> 215.dp
        else -> 148.dp
    }
}

internal fun ConstraintSetScope.sportsDataConstraints(
    liveTag: ConstrainedLayoutReference,
    logo: ConstrainedLayoutReference
) {
    val sportsDataBlock = createRefFor("event")
    val eventName = createRefFor("titleTag")

    constrain(eventName) {
        // The title's end edge sits 5dp before the live tag's left edge.
        end.linkTo(anchor = liveTag.absoluteLeft, margin = 5.dp)
    }

    constrain(sportsDataBlock) {
        // The block is centred in the parent on both axes, and fillToConstraints stretches its
        // width from start to end.
        linkTo(start = parent.start, top = parent.top, end = parent.end, bottom = parent.bottom)
        width = Dimension.fillToConstraints
    }

    constrain(logo) {
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
    }
}

internal fun ConstraintSetScope.editorialEventTileConstraints(
    liveTag: ConstrainedLayoutReference,
    logo: ConstrainedLayoutReference
) {
    val headline = createRefFor("headline")
    val starts = createRefFor("time")

    constrain(starts) {
        // The start time lines up with the logo's text baseline.
        baseline.linkTo(logo.baseline)
    }

    constrain(headline) {
        width = Dimension.fillToConstraints
        // The headline's top and bottom are constrained to the space between the live tag and the
        // logo, with 4dp gaps.
        top.linkTo(anchor = liveTag.bottom, margin = 4.dp)
        bottom.linkTo(anchor = logo.top, margin = 4.dp)
    }

    constrain(logo) {
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
    }
}
