package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images

/**
 * Supplies a single EPG tile for previews. textStrapLine is null, so the preview covers the case
 * without a strapline.
 */
class EPGTileParameterProvider : PreviewParameterProvider<Component.EPGTile> {
    /**
     * The getter builds a new list and tile on every read, so callers never share an instance.
     */
    override val values: Sequence<Component.EPGTile>
        get() = listOf(
            Component.EPGTile(
                tileLogo = Component.EventTile.Logo(
                    iconTileLogoUrl = "https://images.example/tvlogos/channels/1306-Logo.png",
                    iconTileLogoDarkUrl = "https://images.example/tvlogos/channels/1306-Logo-Mono.png",
                ),
                textHeadline = "Drivers Press Conference on Example TV F1",
                images = Images(
                    url = "https://picsum.photos/300/300",
                    fullUrl = "https://picsum.photos/300/300",
                ),
                startTime = 1704067200L,
                duration = 5400,
                textStrapLine = null,
                subheadline = "Drivers Press Conference",
                analytics = Analytics.EMPTY,
            )
        ).asSequence()
}
