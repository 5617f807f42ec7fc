/*
 * Lays out one F1 session from top to bottom: the header, the sub-label, the leaderboard drawn as
 * a driver grid, and then a padded footer with the additional text and the TV logos. The session
 * supplies all the content, and the three colours are passed only to the grid.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventsui.ui.DrawAdditionalText
import com.sky.sport.eventsui.ui.DrawTvLogo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal class F1SessionColumn(
    private val session: Component.EventTile.F1Session,
    private val gradientColors: ImmutableList<Color>,
    private val labelColor: Color,
    private val accentColor: Color,
) {
    @Composable
    operator fun invoke() {
        // Arrangement.Top stacks the children from the top in call order, so reordering these
        // calls reorders the tile.
        Column(verticalArrangement = Arrangement.Top) {
            F1EventHeader(session)
            F1EventSubtitle(session.subLabel)
            // The gradient, label and accent colours reach the grid only; the header, subtitle and
            // footer take nothing but session data.
            F1EventDriverGrid(
                session.leaderboard,
                gradientColors,
                labelColor,
                accentColor,
            )
            // Footer: additional text and TV logos
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                DrawAdditionalText(session.additionalText)
                // The session's logos are turned into an ImmutableList and wrapped in
                // ImmutableListTvLogoWrapper, which is the form DrawTvLogo is given here.
                DrawTvLogo(ImmutableListTvLogoWrapper(session.tv.logos.toImmutableList()))
            }
        }
    }
}
