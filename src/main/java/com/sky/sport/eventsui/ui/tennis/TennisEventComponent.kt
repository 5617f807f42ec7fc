/*
 * Draws one tennis match tile in an event list. The outer tile picks its start and end padding
 * from whether the match is the last component and sets the card colour. Inside it, the two
 * opponents are stacked with an 8 dp gap between them. Each opponent's players are drawn as rows
 * that show a flag, the name, an optional seeding and, once the match has left the Pre state, the
 * result columns. The name and seeding take their font weight from the opponent's weight string
 * and fall back to Normal when it is absent.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.commonui.extensions.stringToFontWeight
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.eventsui.previewproviders.EventListGroupingTennisEventParameterProvider
import com.sky.sport.eventsui.ui.DrawCountryFlag
import com.sky.sport.eventsui.ui.calculateRowPadding
import com.sky.sport.eventsui.ui.surfaceModifier
import com.sky.sport.group.ui.theme.SkyTheme

import org.koin.compose.koinInject

/**
 * Preview that renders the tile once for each match supplied by the preview parameter provider.
 */
@CombinedPreviews
@Composable
internal fun EventListTennisEventComponentPreview(
    @PreviewParameter(EventListGroupingTennisEventParameterProvider::class) match: UiModels.TennisMatch,
) {
    KoinPreviewProvider({}) {
        EventTileTennisEventComponent(tennisMatch = match)
    }
}

@Composable
fun EventTileTennisEventComponent(
    tennisMatch: UiModels.TennisMatch,
    modifier: Modifier = Modifier,
    timeProvider: TimeProvider = koinInject(),
) {
    // Destructures the start and end padding pair from the last-component flag. The padding is
    // applied to the surface together with a 0 dp first argument.
    val (startPadding, endPadding) = calculateRowPadding(tennisMatch.isLastComponent)

    Surface(
        modifier = Modifier.surfaceModifier(0.dp, startPadding, endPadding),
        color = SkyTheme.skyColors.eventListScreenCardColor,
    ) {
        // The caller's modifier goes on this inner Column, not on the Surface, so it cannot change
        // the card padding or colour.
        Column(modifier = modifier) {
            // Seeding and players are passed separately from the match. Each is null when its
            // opponent is null, and that side then draws no rows.
            TennisEventComponent(
                tennisMatch = tennisMatch,
                seeding1 = tennisMatch.opponent1?.seeding,
                seeding2 = tennisMatch.opponent2?.seeding,
                players1 = tennisMatch.opponent1?.players,
                players2 = tennisMatch.opponent2?.players,
            )
        }
    }
}

@Composable
fun TennisEventComponent(
    tennisMatch: UiModels.TennisMatch,
    seeding1: String?,
    seeding2: String?,
    players1: List<Component.EventTile.TennisMatch.TennisPlayer>?,
    players2: List<Component.EventTile.TennisMatch.TennisPlayer>?,
) {
    // The first opponent is passed with isHome false and the second with isHome true. This flag
    // only feeds shouldShowMatchDetails.
    ListPlayerComponent(
        players = players1,
        seeding = seeding1,
        tennisMatch = tennisMatch,
        opponent = tennisMatch.opponent1,
        isHome = false,
    )
    Spacer(Modifier.size(8.dp))
    ListPlayerComponent(
        players = players2,
        seeding = seeding2,
        tennisMatch = tennisMatch,
        opponent = tennisMatch.opponent2,
        isHome = true,
    )
}

@Composable
fun ListPlayerComponent(
    players: List<Component.EventTile.TennisMatch.TennisPlayer>?,
    seeding: String?,
    tennisMatch: UiModels.TennisMatch,
    opponent: Component.EventTile.TennisMatch.TennisOpponentInfo?,
    isHome : Boolean = false,
) {
    // A null or empty players list draws nothing. Every player, including the one at index 0, is
    // preceded by a spacer sized by evaluateMarginBetweenTeammates(index).
    players?.forEachIndexed { index, player ->
        val showDetails = shouldShowMatchDetails(players, player, isHome)
        Spacer(
            Modifier.size(tennisMatch.evaluateMarginBetweenTeammates(index).dp),
        )
        // The empty clearAndSetSemantics block removes all semantics from the whole row. Its name,
        // seeding and results are therefore not exposed individually to accessibility services.
        Row(
            modifier = Modifier.clearAndSetSemantics {
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted box takes whatever width the result columns leave, which pushes the
            // results to the row's end.
            Box(Modifier.weight(1F)) {
                Row {
                    Box(Modifier.align(Alignment.CenterVertically)) {
                        DrawCountryFlag(player.flag)
                    }
                    Spacer(modifier = Modifier.padding(start = 8.dp))
                    // With a null name, the string template produces the tag "playerTag-null".
                    Row(Modifier.testTag("playerTag-${player.name}")) {
                        // The weight with fill false lets a long name shrink and ellipsize so the
                        // seeding stays on the line, while a short name keeps its natural width.
                        PlayerNameComponent(
                            player.name.orEmpty(),
                            opponent?.fontWeight?.stringToFontWeight() ?: FontWeight.Normal,
                            modifier = Modifier.weight(1F, fill = false),
                        )
                        // The seeding appears only when it is non-null and shouldShowMatchDetails
                        // returned true for this row.
                        seeding?.let {
                            if (showDetails) {
                                SeedingComponent(
                                    it,
                                    opponent?.fontWeight?.stringToFontWeight() ?: FontWeight.Normal,
                                )
                            }
                        }
                    }
                }
            }

            // Results are hidden before the match starts and on rows without details. Missing
            // opponent data becomes empty points, not winner and not serving.
            if (showDetails && tennisMatch.state != Component.EventTile.TennisMatch.TennisState.Pre) {
                // The spacer has no size of its own, so its 9 dp start padding becomes the
                // horizontal gap before the results.
                Spacer(Modifier.padding(start = 9.dp))
                MatchResultsComponent(
                    player,
                    opponent?.safePoints ?: "",
                    tennisMatch.withWinner,
                    opponent?.isWinner ?: false,
                    opponent?.isServing ?: false,
                    tennisMatch.state,
                    opponent?.sets,
                )
            }
        }
    }
}

@Composable
fun PlayerNameComponent(name: String, fontWeight: FontWeight, modifier: Modifier = Modifier) {
    // The name is limited to one line and ends with an ellipsis when it overflows.
    Text(
        name,
        color = SkyTheme.skyColors.corePrimary,
        style = SkyTheme.typography.body4,
        fontWeight = fontWeight,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = modifier.semantics {
            // Sets an empty description on the name text.
            contentDescription = ""
        },
    )
}

@Composable
fun SeedingComponent(
    seeding: String,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
) {
    // The 2 dp start padding separates the seeding from the name. No overflow is set, so the text
    // falls back to the Text default.
    Text(
        seeding,
        color = SkyTheme.skyColors.corePrimary,
        style = SkyTheme.typography.body4.copy(),
        fontWeight = fontWeight,
        textAlign = TextAlign.Start,
        maxLines = 1,
        modifier = modifier.padding(2.dp, 0.dp, 0.dp, 0.dp).semantics {
            contentDescription = ""
        },
    )
}
