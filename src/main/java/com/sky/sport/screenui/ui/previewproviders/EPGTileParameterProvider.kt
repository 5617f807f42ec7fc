/*
 * Supplies one fixed EPG tile for Compose previews: a channel logo with light and dark variants, a
 * title, two image ratios, a start time, a duration and empty analytics, with no link set.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images

class EPGTileParameterProvider : PreviewParameterProvider<Component.EPGTile> {
    /**
     * A getter, so every read builds a fresh one-element list and wraps it as a sequence; nothing
     * is cached between reads.
     */
    override val values: Sequence<Component.EPGTile>
        get() = listOf(
            Component.EPGTile(
                channelLogo = Component.EventTile.Logo(
                    light = "https://images.example/tvlogos/channels/1306-Logo.png",
                    dark = "https://images.example/tvlogos/channels/1306-Logo-Mono.png",
                ),
                title = "Drivers Press Conference on Example TV F1",
                images = Images(
                    sixteenByNine = "https://picsum.photos/300/300",
                    fourByThree = "https://picsum.photos/300/300",
                ),
                startTimeEpoch = 1704067200L,
                duration = 5400,
                link = null,
                contentDescription = "Drivers Press Conference",
                analytics = Analytics.EMPTY,
            )
        ).asSequence()
}
