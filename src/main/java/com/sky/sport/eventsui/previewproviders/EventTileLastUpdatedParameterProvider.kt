/*
 * Supplies three last-updated stamps for Compose previews, all with the label "Updated" but
 * different instants.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.datetime.Instant

internal class EventTileLastUpdatedParameterProvider : PreviewParameterProvider<Component.EventTile.LastUpdated> {
    /**
     * The third instant falls in the year 3000, far later than the first two. Each string is
     * parsed as ISO-8601 every time the getter runs.
     */
    override val values: Sequence<Component.EventTile.LastUpdated>
        get() = listOf(
            Component.EventTile.LastUpdated("Updated", Instant.parse("2022-12-25T00:00:00.00Z")),
            Component.EventTile.LastUpdated("Updated", Instant.parse("2023-03-01T00:00:00.00Z")),
            Component.EventTile.LastUpdated("Updated", Instant.parse("3000-10-10T00:00:00.00Z")),
        ).asSequence()
}
