/*
 * Supplies a single date-style event title, "Today", for Compose previews.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.UiModels

internal class EventTitleDateParameterProvider : PreviewParameterProvider<UiModels.DateEventTitle> {
    /**
     * The one-element list is turned into a sequence, so the preview is rendered for just this one
     * value.
     */
    override val values: Sequence<UiModels.DateEventTitle>
        get() = listOf(UiModels.DateEventTitle("Today")).asSequence()
}
