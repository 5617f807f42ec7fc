/*
 * Draws one tennis match tile as a full-width row whose semantics merge all descendants into a
 * single accessibility node, so screen readers announce the tile through
 * TennisMatchSemanticsLambda rather than each text separately. Inside, a column stacks three
 * things: a box that overlays the start time on the right edge of the opponents block, then the
 * additional text with TV logos, then a divider or a spacer. The same time provider feeds both the
 * semantics and the start-time display.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.eventsui.ui.AdditionalTextAndTvLogo
import com.sky.sport.eventsui.ui.formula1.ImmutableListTvLogoWrapper
import com.sky.sport.group.ui.theme.SkyTheme

import kotlinx.collections.immutable.toImmutableList

/**
 * The caller's modifier comes first in the chain, so its settings apply before the fixed width,
 * padding, semantics and test tag added here.
 */
@Composable
internal fun EventTileTennisContent(
    modifier: Modifier,
    match: UiModels.TennisMatch,
    provider: TimeProvider
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 10.dp,
                end = 16.dp,
                bottom = 5.dp
            )
            .semantics(
                mergeDescendants = true,
                // Built from the time provider each time the block runs, so the spoken
                // description follows the current time.
                properties = TennisMatchSemanticsLambda(match, provider),
            ).testTag("TennisContentDescription"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            Box {
                Column(verticalArrangement = Arrangement.Top) {
                    // Each opponent's seeding and players are read with a safe call, so a null
                    // opponent passes null for both rather than throwing.
                    TennisEventComponent(
                        match,
                        match.opponent1?.seedingWithBrackets,
                        match.opponent2?.seedingWithBrackets,
                        match.opponent1?.players,
                        match.opponent2?.players
                    )
                }
                // Aligned to the box's end edge, so the start time sits over the right side of the
                // opponents block instead of below it.
                Column(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Only the Pre state shows the scheduled start time; every other state adds
                    // nothing to this column.
                    when (match.state) {
                        Component.EventTile.TennisMatch.TennisState.Pre -> {
                            MatchTimeComponent(match.start, provider)
                        }
                        else -> Unit
                    }
                }
            }
            // The logos are copied into an immutable list before being wrapped.
            AdditionalTextAndTvLogo(
                match.additionalText,
                ImmutableListTvLogoWrapper(
                    match.tv.logos.toImmutableList()
                ),
                SkyTheme.skyColors.corePrimary,
                Modifier.padding(top = 10.dp)
            )
            // Every tile except the last gets a 1dp divider below it. The last tile gets a 4dp
            // spacer instead, so no line follows the final tile.
            if (!match.isLastComponent) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    thickness = 1.dp,
                    color = SkyTheme.skyColors.divider1
                )
            } else {
                Spacer(modifier = Modifier.size(4.dp))
            }
        }
    }
}
