package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.datetime.toInstant

/**
 * Preview provider with one F1ConstructorRankings tile holding four teams in position order, with
 * points falling from 759 to 173.
 */
class EventListF1ConstructorRankingsProvider :
    PreviewParameterProvider<Component.EventTile.F1ConstructorRankings> {
    /**
     * The first team name is a long repeated string, so the preview shows how an oversized name
     * lays out in the row. The third and fourth logos each leave one of their two URLs empty, so
     * the preview also covers a logo with only one variant. The header has two labels, points
     * then team. The lastUpdated string is parsed with
     * toInstant when values is read, so a malformed timestamp throws while the preview is being
     * built.
     */
    override val values: Sequence<Component.EventTile.F1ConstructorRankings>
        get() = sequenceOf(
            Component.EventTile.F1ConstructorRankings(
                rows = listOf(
                    Component.EventTile.F1ConstructorRankings.ConstructorRankings(
                        points = "759",
                        team = Component.EventTile.F1ConstructorRankings.SingleConstructorRankings(
                            name = "Red Bull Red Bull Red Bull Red Bull Red Bull Red Bull Red Bull",
                            Component.EventTile.Logo(
                                "https://e1.365dm.com/f1/badges/5.png",
                                "https://e1.365dm.com/f1/badges/5.png"
                            )
                        ),
                        position = "1",

                    ),
                    Component.EventTile.F1ConstructorRankings.ConstructorRankings(
                        points = "554",
                        team = Component.EventTile.F1ConstructorRankings.SingleConstructorRankings(
                            name = "Ferrari",
                            Component.EventTile.Logo(
                                "https://e1.365dm.com/f1/badges/4.png",
                                "https://e1.365dm.com/f1/badges/4.png"
                            )
                        ),
                        position = "2",

                    ),
                    Component.EventTile.F1ConstructorRankings.ConstructorRankings(
                        points = "515",
                        team = Component.EventTile.F1ConstructorRankings.SingleConstructorRankings(
                            name = "Mercedes",
                            Component.EventTile.Logo(
                                "https://e1.365dm.com/f1/badges/5.png",
                                ""
                            )
                        ),
                        position = "3",

                        ),
                    Component.EventTile.F1ConstructorRankings.ConstructorRankings(
                        points = "173",
                        team = Component.EventTile.F1ConstructorRankings.SingleConstructorRankings(
                            name = "Alpine",
                            Component.EventTile.Logo(
                                "",
                                "https://e1.365dm.com/f1/badges/5.png"
                            )
                        ),
                        position = "4",

                    ),

                    ),
                header = Component.EventTile.F1ConstructorRankings.Header(
                    "Pts",
                    "Team",
                ),
                lastUpdated = Component.EventTile.LastUpdated(
                    "Updated",
                    date = "2022-01-01T00:00:00.00Z".toInstant()
                )

            )
        )
}
