/*
 * Supplies a fixed list of tennis match models to Compose previews so that one tennis tile layout
 * can be rendered in many states side by side. The class hands its values to the preview tooling
 * as a sequence, and the tooling renders the annotated composable once for each match, in list
 * order. Nothing is shared between entries, and nothing is read from outside the class. Each
 * getter call builds the whole list again from literals. Most of the entries come in pairs: one
 * with a single player per side and one with two players per side. This lets each state be checked
 * in both the one-line and two-line player layouts.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisOpponentInfo
import com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisPlayer
import com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisSets
import com.sky.sport.common.domain.model.screen.UiModels.TennisMatch

/**
 * Implements PreviewParameterProvider, the Compose tooling interface that feeds sample arguments
 * to a preview function. A preview picks this class up through its provider parameter and gets one
 * rendering per element of values. Adding, removing or reordering entries below changes how many
 * previews appear and in what order. No other behaviour changes. The class has no constructor
 * parameters and no state, because the tooling creates it by reflection.
 */
class EventListGroupingTennisEventParameterProvider : PreviewParameterProvider<TennisMatch> {
    /**
     * Uses a custom getter, not a stored property, so every read builds new TennisMatch objects
     * and none are cached between preview renders. The seventeen entries run from pre-match
     * through post, cancelled and live, and end with a placeholder match. Of the first fourteen,
     * each odd-positioned entry lists one TennisPlayer per opponent, and the next entry repeats
     * the same setup with two players per opponent. Entries that leave out additionalText or the
     * sets, points and isWinner arguments of TennisOpponentInfo depend on default values declared
     * in those constructors.
     */
    override val values: Sequence<TennisMatch>
        get() {
            // These state values are written with full package paths because the simple name
            // TennisMatch is imported from UiModels. A short form such as
            // TennisMatch.TennisState.Pre would therefore be looked up on the UiModels type and
            // not on the nested Component.EventTile one. Pre is used by the first eight entries
            // and by the last one. The start value and the additionalText value tell those
            // pre-state variants apart.
            val pre = com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisState.Pre
            // Post is used for the two walkover entries, which set isWinner on the first opponent
            // but give no sets. It is also used for the finished five-set singles match. In that
            // match the first opponent has lost flags on sets one and two, and the second opponent
            // has lost flags on sets three, four and five. That makes a three sets to two result
            // for the side marked as the winner.
            val post = com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisState.Post
            // Cancelled is used by four entries. Two carry "Play suspended" with partial sets and
            // points but no winner. The other two carry "Awarded" and set isWinner on the first
            // opponent even though that opponent's sets are flagged as lost. In the singles case
            // both of the first opponent's sets, 3 and 3, are flagged lost. This previews an
            // awarded result that the set scores alone do not explain.
            val cancelled = com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisState.Cancelled
            // Live is used by a single entry: a five-set singles match where neither side's fifth
            // set has a lost flag. The scores are 5 against 3 in that set, with points "40" and
            // "30", so the tile shows a set still in play. The first opponent's leading positional
            // boolean is true there. This matches one of the pre-state doubles entries and differs
            // from every other entry.
            val live = com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisState.Live
            // The array is turned into a sequence with asSequence, which keeps the written order
            // for the preview tooling. The start field is empty in some entries and holds an
            // ISO-8601 timestamp with a UTC offset in others, so both paths through the tile's
            // time display get rendered. audioDescription is empty in every entry, so
            // accessibility text is not exercised here. The final entry has empty strings for its
            // second argument and for each player's code. It shows how the tile lays out a match
            // whose opponents are placeholders.
            return arrayOf(
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita"))),
                    opponent2 = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus"))),
                    state = pre,
                    start = "",
                    audioDescription = "",
                    additionalText = null,
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "12",
                        listOf(
                            TennisPlayer("F Baggnis", "arg"),
                            TennisPlayer("R Nadal", "esp"),
                        )
                    ),
                    opponent2 = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                    ),
                    state = pre,
                    start = "",
                    audioDescription = "",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita"))),
                    opponent2 = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus"))),
                    state = pre,
                    start = "",
                    audioDescription = "",
                    additionalText = "Delayed",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "12",
                        listOf(
                            TennisPlayer("F Baggnis", "arg"),
                            TennisPlayer("R Nadal", "esp"),
                        )
                    ),
                    opponent2 = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                    ),
                    state = pre,
                    start = "",
                    audioDescription = "",
                    additionalText = "Delayed",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita"))),
                    opponent2 = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus"))),
                    state = pre,
                    start = "",
                    audioDescription = "",
                    additionalText = null,
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "12",
                        listOf(
                            TennisPlayer("F Baggnis", "arg"),
                            TennisPlayer("R Nadal", "esp"),
                        )
                    ),
                    opponent2 = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                    ),
                    state = pre,
                    start = "",
                    audioDescription = "",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita"))),
                    opponent2 = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus"))),
                    state = pre,
                    start = "2022-07-19T15:00:00+01:00",
                    audioDescription = "",
                    additionalText = null,
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(true, "12",
                        listOf(
                            TennisPlayer("F Baggnis", "arg"),
                            TennisPlayer("R Nadal", "esp"),
                        )
                    ),
                    opponent2 = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                    ),
                    state = pre,
                    start = "2022-07-19T15:15:00+01:00",
                    audioDescription = "",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita")), isWinner = true),
                    opponent2 = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus"))),
                    state = post,
                    start = "",
                    audioDescription = "",
                    additionalText = "Walkover",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "12", listOf(
                        TennisPlayer("F Baggnis", "arg"),
                        TennisPlayer("R Nadal", "esp"),
                    ), isWinner = true),
                    opponent2 = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                    ),
                    state = post,
                    start = "",
                    audioDescription = "",
                    additionalText = "Walkover",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita")),
                        sets = listOf(
                            TennisSets("3", lost = true),
                            TennisSets("3", lost = true),
                        ),
                        points = "0",
                    ),
                    opponent2 = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus")),
                        sets = listOf(
                            TennisSets("6"),
                            TennisSets("6"),
                        ),
                        points = "0",
                    ),
                    state = cancelled,
                    start = "2022-07-19T15:00:00+01:00",
                    audioDescription = "",
                    additionalText = "Play suspended",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "12",
                        listOf(
                            TennisPlayer("F Baggnis", "arg"),
                            TennisPlayer("R Nadal", "esp"),
                        ),
                        sets = listOf(
                            TennisSets(games = "7", tiebreak = "18"),
                            TennisSets("6"),
                            TennisSets("1"),
                        ),
                        points = "40",
                    ),
                    opponent2 = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                        sets = listOf(
                            TennisSets("6", "16", lost = true),
                            TennisSets("2", lost = true),
                            TennisSets("0"),
                        ),
                        points = "40",
                    ),
                    state = cancelled,
                    start = "2022-07-19T06:14:00+01:00",
                    audioDescription = "",
                    additionalText = "Play suspended",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita")),
                        sets = listOf(
                            TennisSets("3", lost = true),
                            TennisSets("3", lost = true),
                        ),
                        isWinner = true,
                    ),
                    opponent2 = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus")),
                        sets = listOf(
                            TennisSets("6"),
                            TennisSets("6"),
                        ),
                    ),
                    state = cancelled,
                    start = "2022-07-19T15:00:00+01:00",
                    audioDescription = "",
                    additionalText = "Awarded",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "12",
                        listOf(
                            TennisPlayer("F Baggnis", "arg"),
                            TennisPlayer("R Nadal", "esp"),
                        ),
                        sets = listOf(
                            TennisSets(games = "7", tiebreak = "18"),
                            TennisSets("6"),
                            TennisSets("1"),
                        ),
                        points = "40",
                        isWinner = true,
                    ),
                    opponent2 = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                        sets = listOf(
                            TennisSets("5", lost = true),
                            TennisSets("2", lost = true),
                            TennisSets("0"),
                        ),
                        points = "40",
                    ),
                    state = cancelled,
                    start = "2022-07-19T06:14:00+01:00",
                    audioDescription = "",
                    additionalText = "Awarded",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita")),
                        sets = listOf(
                            TennisSets("3", lost = true),
                            TennisSets("3", lost = true),
                            TennisSets("6"),
                            TennisSets("6"),
                            TennisSets("6"),
                        ),
                        isWinner = true,
                    ),
                    opponent2 = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus")),
                        sets = listOf(
                            TennisSets("6"),
                            TennisSets("6"),
                            TennisSets("4", lost = true),
                            TennisSets("4", lost = true),
                            TennisSets("3", lost = true),
                        ),
                    ),
                    state = post,
                    start = "2022-07-19T15:00:00+01:00",
                    audioDescription = "",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(true, "4", listOf(TennisPlayer("J Sinner", "ita")),
                        sets = listOf(
                            TennisSets("3", lost = true),
                            TennisSets("3", lost = true),
                            TennisSets("6"),
                            TennisSets("6"),
                            TennisSets("5"),
                        ),
                        points = "40",
                    ),
                    opponent2 = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus")),
                        sets = listOf(
                            TennisSets("6"),
                            TennisSets("6"),
                            TennisSets("4", lost = true),
                            TennisSets("4", lost = true),
                            TennisSets("3"),
                        ),
                        points = "30",
                    ),
                    state = live,
                    start = "2022-07-19T15:00:00+01:00",
                    audioDescription = "",
                ),
                TennisMatch(
                    opponent1 = TennisOpponentInfo(false, "", listOf(TennisPlayer("TDB", ""))),
                    opponent2 = TennisOpponentInfo(false, "", listOf(TennisPlayer("TBD", ""))),
                    state = pre,
                    start = "",
                    audioDescription = "",
                    additionalText = null,
                ),
            ).asSequence()
        }
}
