/*
 * Renders the sports-data variant of a live event tile: a one-line title, then content chosen by
 * the event's type. SportsDataTile emits the title and hands off to SportsDataContent. For
 * football or rugby matches, SportsDataContent draws teams and match state, plus a channel logo
 * through SportsDataLogo when one is given. The children carry the layout ids "titleTag", "event"
 * and "logo", which only take effect when an enclosing ConstraintLayout places them by id.
 */
package com.sky.sport.screenui.ui.liveEvent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.layoutId

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.functional.doNothing
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.eventsui.ui.football.FootballTeamsAndMatchState
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sports.events.mapper.extensions.toFootballRugbyMatchUiModel

@Composable
fun SportsDataTile(
    tileContent: Component.LiveEventTile.LiveEventTileContent.LiveEventTileSportsData,
    textColor: String,
    textStyle: TextStyle,
    logo: Component.EventTile.Logo?,
) {
    // The title takes the caller's textColor but the theme's body3 style at medium weight, so
    // textStyle reaches only the match content; clearAndSetSemantics removes the title from the
    // accessibility tree.
    Text(
        text = tileContent.title,
        modifier = Modifier
            .layoutId("titleTag")
            .clearAndSetSemantics { },
        color = textColor.stringToColor(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = SkyTheme.typography.body3.copy(
            fontWeight = FontWeight.Medium,
        ),
    )
    SportsDataContent(tileContent, textStyle, logo)
}

@Composable
private fun SportsDataContent(
    data: Component.LiveEventTile.LiveEventTileContent.LiveEventTileSportsData,
    style: TextStyle,
    logo: Component.EventTile.Logo?,
) {
    // Only football or rugby matches emit anything; tennis and every other event emit no content
    // and no logo, even when a logo is supplied.
    when (val event = data.event) {
        is Component.EventTile.FootballRugbyMatch -> {
            Box(
                modifier = Modifier.layoutId("event"),
            ) {
                FootballTeamsAndMatchState(
                    event.toFootballRugbyMatchUiModel(),
                    Modifier.padding(start = 0.dp, top = 8.dp, end = 28.dp),
                    SkyTheme.skyColors.white,
                    SkyTheme.skyColors.footballScoreBorderPostLiveEventTile,
                    SkyTheme.skyColors.footballScorePostLiveEventTile,
                    style,
                )
            }
            // The dark variant of the logo is the one shown.
            logo?.let { SportsDataLogo(logo = it.dark) }
        }

        is Component.EventTile.TennisMatch -> doNothing("Not implemented yet")

        else -> doNothing("not a live event tile component")
    }
}

@Composable
fun SportsDataLogo(logo: String?) {
    // A null logo string is passed on as an empty string, and the logo is held at 16dp high.
    LiveEventTileChannelLogoComponent(
        logo.orEmpty(),
        Modifier.height(16.dp).layoutId("logo")
    )
}
