package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisOpponentInfo
import com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisPlayer
import com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisSets
import com.sky.sport.common.domain.model.screen.UiModels.TennisMatch

/**
 * Supplies sample UiModels.TennisMatch values to Compose previews of the grouped tennis event
 * list. The values are fixed literals with no loading step, so previews render them unchanged.
 */
class EventListGroupingTennisEventParameterProvider : PreviewParameterProvider<TennisMatch> {
    /**
     * A getter rather than a stored property, so every read builds a fresh array of matches.
     * Preview tooling creates one preview per element, in the order of this sequence. Inserting or
     * reordering entries shifts which sample each indexed preview shows.
     */
    override val values: Sequence<TennisMatch>
        get() {
            // These four states are spelled with the full package path because the simple name
            // TennisMatch is imported as UiModels.TennisMatch. A short TennisMatch.TennisState.Pre
            // would resolve against that UiModels type, not the Component.EventTile one. The
            // nested types that are needed are imported individually above for the same reason.
            val pre = com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisState.Pre
            // Used for finished matches, including the walkover samples with a winner but no sets.
            val post = com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisState.Post
            // Cancelled samples still carry set scores, game scores and a status string. They show
            // how a stopped or awarded match displays its partial result.
            val cancelled = com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisState.Cancelled
            // Only the last full-score sample uses this state. It is the one entry with a nonzero
            // tennisGameScore on each side that differs between the two opponents (40 against 30).
            val live = com.sky.sport.common.domain.model.screen.Component.EventTile.TennisMatch.TennisState.Live
            return arrayOf(
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita"))),
                    secondOpponent = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus"))),
                    tennisState = pre,
                    time = "",
                    title = "",
                    tennisStatus = null,
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "12",
                        listOf(
                            TennisPlayer("F Baggnis", "arg"),
                            TennisPlayer("R Nadal", "esp"),
                        )
                    ),
                    secondOpponent = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                    ),
                    tennisState = pre,
                    time = "",
                    title = "",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita"))),
                    secondOpponent = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus"))),
                    tennisState = pre,
                    time = "",
                    title = "",
                    tennisStatus = "Delayed",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "12",
                        listOf(
                            TennisPlayer("F Baggnis", "arg"),
                            TennisPlayer("R Nadal", "esp"),
                        )
                    ),
                    secondOpponent = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                    ),
                    tennisState = pre,
                    time = "",
                    title = "",
                    tennisStatus = "Delayed",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita"))),
                    secondOpponent = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus"))),
                    tennisState = pre,
                    time = "",
                    title = "",
                    tennisStatus = null,
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "12",
                        listOf(
                            TennisPlayer("F Baggnis", "arg"),
                            TennisPlayer("R Nadal", "esp"),
                        )
                    ),
                    secondOpponent = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                    ),
                    tennisState = pre,
                    time = "",
                    title = "",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita"))),
                    secondOpponent = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus"))),
                    tennisState = pre,
                    time = "2022-07-19T15:00:00+01:00",
                    title = "",
                    tennisStatus = null,
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(true, "12",
                        listOf(
                            TennisPlayer("F Baggnis", "arg"),
                            TennisPlayer("R Nadal", "esp"),
                        )
                    ),
                    secondOpponent = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                    ),
                    tennisState = pre,
                    time = "2022-07-19T15:15:00+01:00",
                    title = "",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita")), winner = true),
                    secondOpponent = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus"))),
                    tennisState = post,
                    time = "",
                    title = "",
                    tennisStatus = "Walkover",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "12", listOf(
                        TennisPlayer("F Baggnis", "arg"),
                        TennisPlayer("R Nadal", "esp"),
                    ), winner = true),
                    secondOpponent = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                    ),
                    tennisState = post,
                    time = "",
                    title = "",
                    tennisStatus = "Walkover",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita")),
                        sets = listOf(
                            TennisSets("3", isTieBreak = true),
                            TennisSets("3", isTieBreak = true),
                        ),
                        tennisGameScore = "0",
                    ),
                    secondOpponent = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus")),
                        sets = listOf(
                            TennisSets("6"),
                            TennisSets("6"),
                        ),
                        tennisGameScore = "0",
                    ),
                    tennisState = cancelled,
                    time = "2022-07-19T15:00:00+01:00",
                    title = "",
                    tennisStatus = "Play suspended",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "12",
                        listOf(
                            TennisPlayer("F Baggnis", "arg"),
                            TennisPlayer("R Nadal", "esp"),
                        ),
                        sets = listOf(
                            TennisSets(score = "7", tiebreakScore = "18"),
                            TennisSets("6"),
                            TennisSets("1"),
                        ),
                        tennisGameScore = "40",
                    ),
                    secondOpponent = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                        sets = listOf(
                            TennisSets("6", "16", isTieBreak = true),
                            TennisSets("2", isTieBreak = true),
                            TennisSets("0"),
                        ),
                        tennisGameScore = "40",
                    ),
                    tennisState = cancelled,
                    time = "2022-07-19T06:14:00+01:00",
                    title = "",
                    tennisStatus = "Play suspended",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita")),
                        sets = listOf(
                            TennisSets("3", isTieBreak = true),
                            TennisSets("3", isTieBreak = true),
                        ),
                        winner = true,
                    ),
                    secondOpponent = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus")),
                        sets = listOf(
                            TennisSets("6"),
                            TennisSets("6"),
                        ),
                    ),
                    tennisState = cancelled,
                    time = "2022-07-19T15:00:00+01:00",
                    title = "",
                    tennisStatus = "Awarded",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "12",
                        listOf(
                            TennisPlayer("F Baggnis", "arg"),
                            TennisPlayer("R Nadal", "esp"),
                        ),
                        sets = listOf(
                            TennisSets(score = "7", tiebreakScore = "18"),
                            TennisSets("6"),
                            TennisSets("1"),
                        ),
                        tennisGameScore = "40",
                        winner = true,
                    ),
                    secondOpponent = TennisOpponentInfo(false, "23",
                        listOf(
                            TennisPlayer("T Etcheverry", "pol"),
                            TennisPlayer("J.M. Del Potro", "arg"),
                        ),
                        sets = listOf(
                            TennisSets("5", isTieBreak = true),
                            TennisSets("2", isTieBreak = true),
                            TennisSets("0"),
                        ),
                        tennisGameScore = "40",
                    ),
                    tennisState = cancelled,
                    time = "2022-07-19T06:14:00+01:00",
                    title = "",
                    tennisStatus = "Awarded",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "4", listOf(TennisPlayer("J Sinner", "ita")),
                        sets = listOf(
                            TennisSets("3", isTieBreak = true),
                            TennisSets("3", isTieBreak = true),
                            TennisSets("6"),
                            TennisSets("6"),
                            TennisSets("6"),
                        ),
                        winner = true,
                    ),
                    secondOpponent = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus")),
                        sets = listOf(
                            TennisSets("6"),
                            TennisSets("6"),
                            TennisSets("4", isTieBreak = true),
                            TennisSets("4", isTieBreak = true),
                            TennisSets("3", isTieBreak = true),
                        ),
                    ),
                    tennisState = post,
                    time = "2022-07-19T15:00:00+01:00",
                    title = "",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(true, "4", listOf(TennisPlayer("J Sinner", "ita")),
                        sets = listOf(
                            TennisSets("3", isTieBreak = true),
                            TennisSets("3", isTieBreak = true),
                            TennisSets("6"),
                            TennisSets("6"),
                            TennisSets("5"),
                        ),
                        tennisGameScore = "40",
                    ),
                    secondOpponent = TennisOpponentInfo(false, "3", listOf(TennisPlayer("D Medvedev", "rus")),
                        sets = listOf(
                            TennisSets("6"),
                            TennisSets("6"),
                            TennisSets("4", isTieBreak = true),
                            TennisSets("4", isTieBreak = true),
                            TennisSets("3"),
                        ),
                        tennisGameScore = "30",
                    ),
                    tennisState = live,
                    time = "2022-07-19T15:00:00+01:00",
                    title = "",
                ),
                TennisMatch(
                    firstOpponent = TennisOpponentInfo(false, "", listOf(TennisPlayer("TDB", ""))),
                    secondOpponent = TennisOpponentInfo(false, "", listOf(TennisPlayer("TBD", ""))),
                    tennisState = pre,
                    time = "",
                    title = "",
                    tennisStatus = null,
                ),
            ).asSequence()
        }
}
