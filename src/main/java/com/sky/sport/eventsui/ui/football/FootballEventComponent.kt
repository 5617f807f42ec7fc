/*
 * Renders one football or rugby match tile in an event list: a Surface card holding team rows, a
 * right-hand state view, an optional additional-text and TV-logo row, and a divider between tiles.
 * EventTileFootballEventComponent wraps FootballTileContent, which hands the match to
 * FootballTeamsAndMatchState. That composable lays the teams in a weighted column and lets
 * FootballMatchStateComponent pick a view from match.state. Live scores get a red gradient box,
 * post-match and cancelled scores a bordered box, and pre-match tiles a start time resolved
 * through a Koin-injected TimeProvider. Score boxes take their minimum width from
 * scoreBoxWidthCalculator.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight.Companion.Medium
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.sky.sport.common.domain.model.screen.Component.EventTile.FootballRugbyMatch.FootballState
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.common.functional.LocalMatchTime
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.commonui.ui.TeamBadgeComponent
import com.sky.sport.eventsui.R
import com.sky.sport.eventsui.previewproviders.EventListGroupingFootballEventParameterProvider
import com.sky.sport.eventsui.ui.AdditionalTextAndTvLogo
import com.sky.sport.eventsui.ui.calculateRowPadding
import com.sky.sport.eventsui.ui.formula1.ImmutableListTvLogoWrapper
import com.sky.sport.eventsui.ui.surfaceModifier
import com.sky.sport.group.ui.theme.SkyTheme

import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject

@Composable
internal fun EventTileFootballEventComponent(
    footballMatch: UiModels.FootballRugbyMatch,
    modifier: Modifier = Modifier,
) {
    // The padding pair depends only on isLastComponent and is applied to the Surface through
    // surfaceModifier, not to the caller's modifier.
    val (startPadding, endPadding) = calculateRowPadding(footballMatch.isLastComponent)
    // This is keyed on index and never written. A later change to index in the same slot
    // recomputes it.
    val selected by remember(footballMatch.index) { mutableStateOf(footballMatch.index == 0) }
    // Only the first tile of the list is raised.
    val elevation = if (selected) 8.dp else 0.dp

    Surface(
        modifier = Modifier.surfaceModifier(elevation, startPadding, endPadding),
        color = SkyTheme.skyColors.eventListScreenCardColor,
    ) {
        // The caller's modifier lands on this inner Column rather than on the Surface, so anything
        // passed in acts inside the card.
        Column(modifier = modifier) {
            FootballTileContent(footballMatch)
        }
    }
}

/**
 * Renders once per match from the parameter provider, inside KoinPreviewProvider so that
 * koinInject in FootballMatchTimeComponent has a Koin context to resolve from.
 */
@Preview
@Composable
internal fun FootballCardComponentPreview(
    @PreviewParameter(EventListGroupingFootballEventParameterProvider::class)
    match: UiModels.FootballRugbyMatch,
) = KoinPreviewProvider({}) {
    EventTileFootballEventComponent(
        footballMatch = match,
        modifier = Modifier,
    )
}

/**
 * Draws both texts with the same three colours and shows no status label, unlike the live and post
 * views. This Column sets no horizontal alignment, so its boxes sit at the column's start rather
 * than its end.
 */
@Composable
internal fun FootballMatchCancelledComponent(
    primaryText: String?,
    secondaryText: String?,
    primaryColour: Color,
    secondaryColour: Color,
    tertiaryColour: Color,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // The spacers are emitted even when a text is null, so a missing first box does not shift
        // the second one upward.
        Spacer(modifier = Modifier.size(8.dp))
        primaryText?.let {
            TeamScorePostComponent(
                score = it,
                color = primaryColour,
                borderColour = secondaryColour,
                backgroundColour = tertiaryColour,
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        secondaryText?.let {
            TeamScorePostComponent(
                score = it,
                color = primaryColour,
                borderColour = secondaryColour,
                backgroundColour = tertiaryColour,
            )
        }
    }
}

/**
 * The status label is emitted outside the Column, so in the Row of FootballTeamsAndMatchState it
 * becomes a separate child placed to the left of the score column.
 */
@Composable
internal fun FootballMatchLiveComponent(
    matchStatus: String?,
    homeTeamScore: String?,
    awayTeamScore: String?,
    statusLabelColour: Color,
    modifier: Modifier = Modifier,
) {
    matchStatus?.let { MatchStatus(matchStatus = it, color = statusLabelColour) }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.size(8.dp))
        // A null score skips its box, but the spacer before it is still laid out.
        homeTeamScore?.let { TeamScoreLiveComponent(it) }
        Spacer(modifier = Modifier.size(8.dp))
        awayTeamScore?.let { TeamScoreLiveComponent(it) }
    }
}

/**
 * Both scores use the same border and background, the ones named for the home team, and their text
 * takes the status label colour.
 */
@Composable
internal fun FootballMatchPostComponent(
    matchStatus: String?,
    homeTeamScore: String?,
    awayTeamScore: String?,
    statusLabelColour: Color,
    homeTeamBorderColour: Color,
    homeTeamBackgroundColour: Color,
    modifier: Modifier = Modifier,
) {
    // As in the live view, this label sits beside the score column in the parent Row, not above
    // it.
    matchStatus?.let { MatchStatus(matchStatus = it, color = statusLabelColour) }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.size(8.dp))
        homeTeamScore?.let {
            TeamScorePostComponent(
                score = it,
                color = statusLabelColour,
                borderColour = homeTeamBorderColour,
                backgroundColour = homeTeamBackgroundColour,
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        awayTeamScore?.let {
            TeamScorePostComponent(
                score = it,
                color = statusLabelColour,
                borderColour = homeTeamBorderColour,
                backgroundColour = homeTeamBackgroundColour,
            )
        }
    }
}

/**
 * team1 is always passed as the home side and team2 as the away side. For Cancelled, the status
 * label colour doubles as the text colour, and the two home-team colours become border and fill.
 */
@Composable
internal fun FootballMatchStateComponent(
    footballMatch: UiModels.FootballRugbyMatch,
    statusLabelColour: Color,
    homeTeamBorderColour: Color,
    homeTeamBackgroundColour: Color,
) {
    // Any state other than the four listed falls to else and draws nothing, leaving the teams
    // column as the Row's only child.
    when (footballMatch.state) {
        FootballState.Live -> FootballMatchLiveComponent(
            matchStatus = footballMatch.matchStatus,
            homeTeamScore = footballMatch.team1.score,
            awayTeamScore = footballMatch.team2.score,
            statusLabelColour = statusLabelColour,
            modifier = Modifier.testTag("SportsMatchLive"),
        )

        FootballState.Post -> FootballMatchPostComponent(
            matchStatus = footballMatch.matchStatus,
            homeTeamScore = footballMatch.team1.score,
            awayTeamScore = footballMatch.team2.score,
            statusLabelColour = statusLabelColour,
            homeTeamBorderColour = homeTeamBorderColour,
            homeTeamBackgroundColour = homeTeamBackgroundColour,
            modifier = Modifier.testTag("SportsMatchPostLive"),
        )

        FootballState.Cancelled -> FootballMatchCancelledComponent(
            primaryText = footballMatch.team1.score,
            secondaryText = footballMatch.team2.score,
            primaryColour = statusLabelColour,
            secondaryColour = homeTeamBorderColour,
            tertiaryColour = homeTeamBackgroundColour,
            modifier = Modifier.testTag("SportsMatchCancelled"),
        )

        FootballState.Pre -> FootballMatchTimeComponent(
            start = footballMatch.start,
            color = statusLabelColour,
            modifier = Modifier.testTag("SportsMatchPreLive"),
        )

        else -> Unit
    }
}

/**
 * A new LocalMatchTime is built on every recomposition from the injected TimeProvider. The start
 * string is passed together with the localized to_be_defined text as the tbd argument.
 */
@Composable
internal fun FootballMatchTimeComponent(
    start: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    val timeProvider = koinInject<TimeProvider>()
    val localMatchTime = LocalMatchTime(timeProvider).getLocalMatchTime(
        startTime = start,
        tbd = stringResource(R.string.to_be_defined),
    )
    Text(
        text = localMatchTime,
        modifier = modifier.padding(top = 8.dp).wrapContentHeight(),
        color = color,
        fontWeight = Medium,
        textAlign = TextAlign.End,
        style = SkyTheme.typography.body4,
    )
}

/**
 * The defaults are read from SkyTheme at call time. FootballTileContent relies on all of them.
 * homeTeamColour colours both team names and the status or time text on the right.
 */
@Composable
internal fun FootballTeamsAndMatchState(
    footballMatch: UiModels.FootballRugbyMatch,
    modifier: Modifier = Modifier,
    homeTeamColour: Color = SkyTheme.skyColors.corePrimary,
    homeTeamBorderColour: Color = SkyTheme.skyColors.footballScoreBorderPost,
    homeTeamBackgroundColour: Color = SkyTheme.skyColors.footballScorePost,
    textStyle: TextStyle = SkyTheme.typography.body4.copy(
        fontWeight = Medium,
    ),
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The teams column is the only weighted child, so after the unweighted state view is
        // measured, it takes all the remaining width: on a 360dp row with a 40dp score column, it
        // gets 320dp.
        Column(
            modifier = Modifier.weight(COMPONENTS_WEIGHT_05).testTag("SportsMatchTeamsComponent"),
        ) {
            FootballTeamsComponent(
                homeTeamName = footballMatch.team1.name,
                homeTeamBadge = footballMatch.team1.badge,
                awayTeamName = footballMatch.team2.name,
                awayTeamBadge = footballMatch.team2.badge,
                color = homeTeamColour,
                textStyle = textStyle,
            )
        }
        FootballMatchStateComponent(
            footballMatch = footballMatch,
            statusLabelColour = homeTeamColour,
            homeTeamBorderColour = homeTeamBorderColour,
            homeTeamBackgroundColour = homeTeamBackgroundColour,
        )
    }
}

/**
 * Emits into the caller's Column. Each team row is preceded by an 8dp spacer, mirroring the spacer
 * pattern of the score columns beside it.
 */
@Composable
internal fun FootballTeamsComponent(
    homeTeamName: String?,
    homeTeamBadge: String?,
    awayTeamName: String?,
    awayTeamBadge: String?,
    color: Color,
    textStyle: TextStyle,
) {
    Spacer(modifier = Modifier.size(8.dp))
    TeamComponent(
        teamBadge = homeTeamBadge,
        teamName = homeTeamName,
        color = color,
        textStyle = textStyle,
    )
    Spacer(modifier = Modifier.size(8.dp))
    TeamComponent(
        teamBadge = awayTeamBadge,
        teamName = awayTeamName,
        color = color,
        textStyle = textStyle,
    )
}

/**
 * Emits its children straight into the Column of EventTileFootballEventComponent, stacked top to
 * bottom. The TV logos are copied to an immutable list and wrapped anew on each recomposition.
 */
@Composable
internal fun FootballTileContent(match: UiModels.FootballRugbyMatch) {
    FootballTeamsAndMatchState(
        footballMatch = match,
        modifier = Modifier.padding(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
            bottom = 0.dp,
        ),
    )
    // This Spacer has no size of its own, so its top padding alone gives it a 10dp height.
    Spacer(
        modifier = Modifier.padding(
            top = 10.dp,
        ),
    )
    AdditionalTextAndTvLogo(
        additionalText = match.additionalText,
        logoList = ImmutableListTvLogoWrapper(match.tv.logos.toImmutableList()),
        color = SkyTheme.skyColors.corePrimary,
        modifier =
        Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 12.dp,
        ),
    )
    // The divider separates tiles, so the last tile in the list is drawn without one.
    if (!match.isLastComponent) {
        HorizontalDivider(
            thickness = 1.dp,
            color = SkyTheme.skyColors.divider1,
            modifier =
            Modifier.fillMaxWidth().padding(
                horizontal = 16.dp,
            ),
        )
    }
}

/**
 * The 12dp end padding keeps the label clear of the score column that follows it in the Row.
 */
@Composable
internal fun MatchStatus(
    matchStatus: String,
    color: Color,
) {
    Text(
        text = matchStatus,
        modifier = Modifier.padding(
            top = 8.dp,
            end = 12.dp,
        ),
        color = color,
        style = SkyTheme.typography.body4.copy(fontWeight = Medium),
    )
}

/**
 * A null badge or null name is simply left out of the row. The name stays on one line and ends in
 * an ellipsis instead of wrapping, so long names cannot push the row taller.
 */
@Composable
internal fun TeamComponent(
    teamBadge: String?,
    teamName: String?,
    color: Color,
    textStyle: TextStyle,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
    ) {
        teamBadge?.let { TeamBadgeComponent(url = it) }
        teamName?.let {
            Text(
                text = it,
                modifier = Modifier.padding(
                    start = 6.dp,
                ).align(Alignment.CenterVertically),
                color = color,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                style = textStyle,
            )
        }
    }
}

/**
 * The minimum is 16dp high and 25dp or 35dp wide. The Box grows past this if the score text is
 * wider. The gradient runs between two fixed reds, with the text always white.
 */
@Composable
internal fun TeamScoreLiveComponent(score: String) {
    val white = SkyTheme.skyColors.white
    val modifier =
        Modifier
            .defaultMinSize(
                minHeight = 16.dp,
                minWidth = scoreBoxWidthCalculator(score).dp,
            )
            .background(
                brush =
                Brush.linearGradient(
                    colors =
                    listOf(
                        Color(red = 252, green = 13, blue = 37),
                        Color(red = 220, green = 5, blue = 27),
                    ),
                ),
                shape = RoundedCornerShape(2.dp),
            )
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(
            text = score,
            color = white,
            fontWeight = Medium,
            textAlign = TextAlign.Center,
            style = SkyTheme.typography.body4,
        )
    }
}

@Composable
internal fun TeamScorePostComponent(
    score: String,
    color: Color,
    borderColour: Color,
    backgroundColour: Color,
) {
    // The border is chained before the background with the same 2dp shape, so the border is drawn
    // on top of the fill and stays visible.
    val background =
        Modifier.defaultMinSize(
            minHeight = 16.dp,
            minWidth = scoreBoxWidthCalculator(score).dp,
        ).border(
            width = 1.dp,
            color = borderColour,
            shape = RoundedCornerShape(2.dp),
        ).background(
            color = backgroundColour,
            shape = RoundedCornerShape(2.dp),
        )
    Box(modifier = background, contentAlignment = Alignment.Center) {
        Text(
            text = score,
            color = color,
            fontWeight = Medium,
            textAlign = TextAlign.Center,
            style = SkyTheme.typography.body4,
        )
    }
}

/**
 * Only an exact length of three gives 35: "10" gives 25, "100" gives 35, and "1000" or an empty
 * string fall back to 25. The result is used only as a minimum width.
 */
internal fun scoreBoxWidthCalculator(score: String): Int =
    if (score.length == LENGTH_3) WIDTH_35 else WIDTH_25

/**
 * Compared for equality, not used as a threshold, so longer scores do not get the wider box.
 */
private const val LENGTH_3 = 3

private const val WIDTH_25 = 25

private const val WIDTH_35 = 35

/**
 * Because this is the only weight in its Row, the exact value does not change the share of width
 * the teams column receives.
 */
private const val COMPONENTS_WEIGHT_05 = 0.5f
