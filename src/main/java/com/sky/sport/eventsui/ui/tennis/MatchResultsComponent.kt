/*
 * Draws one player's row of a tennis event tile. The row has a serving marker, then a cell for
 * each set, then one final cell. That cell shows the points box when showPoints is false, a tick
 * for the winner, or otherwise an empty spacer of the same size. All sizes are multiplied by the
 * system font scale, so the boxes grow with the text.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisState
import com.sky.sport.commonui.extensions.stringToFontWeight
import com.sky.sport.eventsui.R
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun DrawIsServingMarker(isServing: Boolean, size: Float) {
    // The colour comes from the theme, and the drawing itself is handed to ServingCircleDrawer as
    // the Canvas onDraw lambda.
    val servingColor = SkyTheme.skyColors.tennisServingMarker
    // The Canvas is given no size, only padding of 4dp start and 8dp end. Here the size parameter
    // is the font scale passed in by MatchResultsComponent.
    Canvas(modifier = Modifier.padding(start = 4.dp, end = 8.dp), onDraw = ServingCircleDrawer(isServing, servingColor, size))
}

@Composable
fun MatchResultsComponent(
    player: Component.EventTile.TennisMatch.TennisPlayer,
    points: String,
    showPoints: Boolean,
    isWinner: Boolean,
    isServing: Boolean,
    state: Component.EventTile.TennisMatch.TennisState,
    sets: List<Component.EventTile.TennisMatch.TennisSets>? = null,
) {
    Row(
        modifier = Modifier.testTag("pointsTag-${player.name}"),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The font scale is read once and reused by the marker, the points box and the tick. At a
        // scale of 1.3, the 20x16dp cells become 26x20.8dp.
        val scaleFactor: Float = LocalConfiguration.current.fontScale
        DrawIsServingMarker(isServing, scaleFactor)
        // When sets is null, no set cells are drawn and only the final cell follows the marker.
        sets?.forEach { TennisSetComponent(it) }

        when {
            // The branches are checked in order. When showPoints is false, the points box is shown
            // even if isWinner is true, and the tick appears only when showPoints is true.
            !showPoints -> {
                TennisPointsComponent(points, state, scaleFactor)
            }

            isWinner -> {
                Icon(
                    painterResource(R.drawable.ic_green_tick),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(20.dp * scaleFactor, 16.dp * scaleFactor)
                        .padding(
                            horizontal = 2.dp * scaleFactor,
                            vertical = 2.dp * scaleFactor
                        )
                        .testTag("win tick"),
                    tint = SkyTheme.skyColors.utilitySuccess,
                )
            }

            else -> {
                // The spacer takes the same 20x16 scaled footprint as the tick and the points box,
                // so the final cell keeps the same width whatever it holds.
                Spacer(Modifier.size(20.dp * scaleFactor, 16.dp * scaleFactor))
            }
        }
    }
}

@Composable
fun TennisPointsComponent(
    points: String,
    state: TennisState,
    scaleFactor: Float,
) {
    // Cancelled and Post states use corePrimary for the text. Every other state, Live included,
    // uses white.
    val textColor = if (state == TennisState.Cancelled || state == TennisState.Post) {
        SkyTheme.skyColors.corePrimary
    } else {
        SkyTheme.skyColors.white
    }
    val isLive = state == TennisState.Live

    var backgroundModifier = Modifier
        .size(20.dp * scaleFactor, 16.dp * scaleFactor)

    // Live gets a gradient fill with 2dp rounded corners. Otherwise, a non-blank score gets a 1dp
    // bordered box.
    backgroundModifier = when {
        isLive -> backgroundModifier.background(
            brush = Brush.linearGradient(
                colors = listOf(Color(252, 13, 37), Color(220, 5, 27))
            ),
            shape = RoundedCornerShape(2.dp)
        )
        points.isNotEmpty() && points.isNotBlank() -> backgroundModifier.border(
            width = 1.dp,
            color = Color(0xFFE6E6E6),
            shape = RoundedCornerShape(2.dp)
        )

        else -> {
            // A blank score in a non-live state uses a bare Modifier. That drops the fixed size as
            // well as the background, so the Box wraps its content.
            Modifier
        }
    }

    Box(modifier = backgroundModifier, contentAlignment = Alignment.Center) {
        // A live match with an empty or blank score shows "0" inside the filled box instead of
        // leaving it empty.
        val pointsString = if (isLive && (points.isEmpty() || points.isBlank())) {
            "0"
        } else {
            points
        }
        Text(
            modifier = Modifier.semantics { contentDescription = "" },
            text = pointsString,
            color = textColor,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = SkyTheme.typography.body4
        )
    }
}

@Composable
fun TennisSetComponent(set: Component.EventTile.TennisMatch.TennisSets) {
    val textColour = SkyTheme.skyColors.corePrimary
    // This composable reads the font scale on its own instead of taking it from the caller.
    val scaleFactor = LocalConfiguration.current.fontScale
    Row(
        modifier = Modifier
            .padding(end = 7.dp / scaleFactor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The games text has a minimum width of 8dp times the scale. Its weight comes from the
        // set's fontWeight string.
        Text(
            modifier = Modifier
                .widthIn(min = 8.dp * scaleFactor)
                .semantics { contentDescription = "" },
            text = set.safeGames,
            color = textColour,
            fontWeight = set.fontWeight.stringToFontWeight(),
            textAlign = TextAlign.Center,
            style = SkyTheme.typography.body4
        )
        // The tiebreak text reserves a minimum width of 13dp times the scale only when
        // safeTiebreak is non-empty. It is set at 10sp and aligned to the top of the row, above
        // the games baseline.
        Text(
            modifier = Modifier
                .widthIn(min = if (set.safeTiebreak.isNotEmpty()) 13.dp * scaleFactor else 0.dp)
                .semantics { contentDescription = "" }
                .padding(start = 2.dp)
                .align(Alignment.Top),
            text = set.safeTiebreak,
            color = textColour,
            fontWeight = set.fontWeight.stringToFontWeight(),
            textAlign = TextAlign.Center,
            style = SkyTheme.typography.subtitle2.copy(
                fontSize = 10.sp
            )
        )
    }
}
