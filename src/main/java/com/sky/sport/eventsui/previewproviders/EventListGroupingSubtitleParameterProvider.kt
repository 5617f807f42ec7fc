/*
 * Feeds three subtitle strings to Compose previews of EventSubTitle, one preview per string in
 * list order. The strings vary in wording and length, so the subtitle is shown with differing
 * text.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component.EventTile.EventSubTitle

internal class EventListGroupingSubtitleParameterProvider :
    PreviewParameterProvider<EventSubTitle> {

    override val values: Sequence<EventSubTitle>
        get() = listOf(
            EventSubTitle("ATP 1000 / Men’s Singles / Quarter Finals"),
            EventSubTitle("WTA 500 / ATP Singles / Semi Finals"),
            EventSubTitle("WTA 1000 / Women’s Singles / Quarter Finals"),
        ).asSequence()
}
