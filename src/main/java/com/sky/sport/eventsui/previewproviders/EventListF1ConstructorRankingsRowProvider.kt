/*
 * Gives previews two UiModels.ConstructorRankings rows, each built from points, position and a
 * team that reuses the Component.EventTile SingleConstructorRankings and Logo types, so the row
 * preview shares its team shape with the full rankings tile.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels

class EventListF1ConstructorRankingsRowProvider :
    PreviewParameterProvider<UiModels.ConstructorRankings> {
    /**
     * The first row repeats Red Bull seven times, putting a long name beside a short one. Each
     * value becomes its own preview, and both logos fill both URLs.
     */
    override val values: Sequence<UiModels.ConstructorRankings>
        get() = sequenceOf(
            UiModels.ConstructorRankings(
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
            UiModels.ConstructorRankings(
                points = "554",
                team = Component.EventTile.F1ConstructorRankings.SingleConstructorRankings(
                    name = "Ferrari",
                    Component.EventTile.Logo(
                        "https://e1.365dm.com/f1/badges/4.png",
                        "https://e1.365dm.com/f1/badges/4.png"
                    )
                ),
                position = "2",

            )
        )
}
