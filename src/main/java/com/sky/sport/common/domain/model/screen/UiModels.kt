/*
 * Defines UI-ready list models that extend Component and are built from EventTile data for match
 * lists and ranking tables. Match and table rows carry their place in the list through index and
 * isLastComponent, along with display strings and an audio description. TennisMatch also derives a
 * winner flag and the spacing between doubles teammates. It builds its screen-reader text by
 * filling the start time through LocalMatchTime with a TimeProvider. Header models each wrap one
 * whole EventTile table object, while row models hold a single entry's values.
 */
package com.sky.sport.common.domain.model.screen

import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.common.functional.LocalMatchTime

private const val START_TIME_KEY = "[start-time]"

private const val PADDING_DOUBLES = 4

/**
 * Acts only as a namespace; it holds no state, and each nested model is a Component subtype.
 */
class UiModels {
    /**
     * Row model for one football or rugby fixture, with team1 and team2 as the two sides. tv
     * defaults to an empty channel list when no broadcast data is given.
     */
    data class FootballRugbyMatch(
        val isLastComponent: Boolean = false,
        val index: Int,
        val start: String,
        val state: EventTile.FootballRugbyMatch.FootballState,
        val audioDescription: String,
        val matchStatus: String? = null,
        val additionalText: String? = null,
        val team1: Component.Team,
        val team2: Component.Team,
        val eventDetailLink: NavigationItem.WebLink? = null,
        val tv: EventTile.Tv = EventTile.Tv(emptyList()),
    ) : Component()

    /**
     * Row model for one tennis match. Both opponents may be null, and all derived values below
     * tolerate that.
     */
    data class TennisMatch(
        val isLastComponent: Boolean = false,
        val index: Int = 0,
        val start: String,
        val state: EventTile.TennisMatch.TennisState,
        val audioDescription: String,
        val opponent1: EventTile.TennisMatch.TennisOpponentInfo? = null,
        val opponent2: EventTile.TennisMatch.TennisOpponentInfo? = null,
        val additionalText: String? = null,
        val tv: EventTile.Tv = EventTile.Tv(emptyList()),
    ) : Component() {
        /**
         * Since && binds tighter than ||, this is true when either present opponent has isWinner
         * exactly true. A null isWinner counts as no winner.
         */
        val withWinner = opponent1 != null && opponent1.isWinner == true || opponent2 != null && opponent2.isWinner == true
        /**
         * Gap applied before every teammate after the first in a doubles pairing.
         */
        private val paddingOnDoubles = 4

        // The first opponent's players decide when present, otherwise the second opponent's
        private val isDoubleMatch = (opponent1?.players ?: opponent2?.players)?.size == 2

        // Fills in the local start time and tidies separators for accessibility
        fun contentDescription(timeProvider: TimeProvider): String =
            audioDescription
                .replace("[start-time]", LocalMatchTime(timeProvider).getLocalMatchTime(start, ""))
                .replace(" - ", " ")
                .replace(",", ", ")

        /**
         * For doubles, player 0 gets 0 and player 1 gets 4. For singles, or when neither opponent
         * has players, every index gets 0.
         */
        fun evaluateMarginBetweenTeammates(playerIndex: Int): Int =
            if (playerIndex == 0 || !isDoubleMatch) 0 else paddingOnDoubles
    }

    /**
     * Header model that wraps the full driver rankings table.
     */
    data class F1DriverTableHeaderNew(
        val f1DriverTable: EventTile.F1DriverRankings,
    ) : Component()

    /**
     * Header model that wraps the full constructor rankings table.
     */
    data class F1ConstructorTableHeaderNew(
        val f1ConstructorTable: EventTile.F1ConstructorRankings,
    ) : Component()

    /**
     * Title may be null, which gives a date heading with no text.
     */
    data class DateEventTitle(
        val title: String? = null,
    ) : Component()

    /**
     * Competition heading that carries territory flag and identifier strings alongside the title.
     */
    data class CompetitionTitle(
        val title: String,
        val territoryFlag: String,
        val territoryIdentifier: String,
    ) : Component()

    data class CompetitionSubTitle(
            val title: String,
    ) : Component()

    /**
     * One constructor's standing, with its position and points kept as display strings.
     */
    data class ConstructorRankings(
        val isLastComponent: Boolean = false,
        val index: Int = 0,
        val points: String,
        val team: EventTile.F1ConstructorRankings.SingleConstructorRankings,
        val audioDescription: String? = null,
        val position: String
    ) : Component()

    /**
     * One driver's standing; teamName is held separately from the driver object.
     */
    data class DriverRankings(
        val isLastComponent: Boolean = false,
        val index:Int = 0,
        val points: String,
        val position: String,
        val teamName: String,
        val audioDescription: String? = null,
        val driver: EventTile.F1DriverRankings.SingleDriverRankings
    ) : Component()

    /**
     * Header model that wraps the full football table.
     */
    data class FootballRankingTableHeaderNew(
        val footballTable: Component.EventTile.FootballTable
    ) : Component()

    /**
     * Header model that wraps the full tennis rankings table.
     */
    data class TennisRankingTableHeaderNew(
        val tennisTable: EventTile.TennisRankingTable
    ) : Component()

    /**
     * One league table row, with every statistic kept as a display string. isZoneBoundary defaults
     * to null when it is not set.
     */
    data class FootballTableRow(
        val index: Int = 0,
        val isLastComponent: Boolean = false,
        val audioDescription: String = "",
        val position: String,
        val team: Team,
        val played: String,
        val won: String,
        val drawn: String,
        val lost: String,
        val goalDifference: String,
        val points: String,
        val isZoneBoundary: Boolean? = null
    ) : Component()

    /**
     * One tennis ranking row, carrying the player's movement as a PositionChange.
     */
    data class TennisTableRow(
        val index: Int = 0,
        val isLastComponent: Boolean = false,
        val points: String,
        val player: EventTile.TennisRankingTable.Row.TennisPlayer,
        val position: String,
        val positionChange: EventTile.PositionChange,
        val audioDescription: String = ""
    ) : Component()
}
