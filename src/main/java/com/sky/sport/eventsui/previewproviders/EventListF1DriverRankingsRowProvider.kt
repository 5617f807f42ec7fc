/*
 * Gives previews two UiModels.DriverRankings rows, each with points, position, team name and a
 * SingleDriverRankings of surname plus three-letter code, repeating the first two rows of the full
 * driver rankings preview.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels

class EventListF1DriverRankingsRowProvider :
    PreviewParameterProvider<UiModels.DriverRankings> {
    /**
     * The sequence yields each row separately, so this provider renders two previews, one per
     * driver.
     */
    override val values: Sequence<UiModels.DriverRankings>
        get() = sequenceOf(
            UiModels.DriverRankings(
                points = "454",
                position = "1",
                teamName = "Red Bull Red Bull Red Bull Red Bull Red Bull",
                driver = Component.EventTile.F1DriverRankings.SingleDriverRankings(
                    "Verstappen",
                    "nld"
                )
            ),
            UiModels.DriverRankings(
                points = "308",
                position = "2",
                teamName = "Ferrari",
                driver = Component.EventTile.F1DriverRankings.SingleDriverRankings(
                    "Leclerc",
                    "mco"
                )
            )
        )
}
