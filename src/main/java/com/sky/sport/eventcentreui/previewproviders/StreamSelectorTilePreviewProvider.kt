/*
 * Supplies four sample text stream-selector items, with ids "1" to "4", for parameterised Compose
 * previews of the selector tile.
 */
package com.sky.sport.eventcentreui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem

class StreamSelectorTilePreviewProvider : PreviewParameterProvider<StreamSelectorItem.Text> {
    /**
     * Each item links to an OTT live stream built from two empty strings, so the samples differ
     * only in id and title.
     */
    override val values =
        sequenceOf(
            StreamSelectorItem.Text("1", "Racing Channel One", Component.Link.OttLiveStream("", "")),
            StreamSelectorItem.Text("2", "Battle channel", Component.Link.OttLiveStream("", "")),
            StreamSelectorItem.Text("3", "Timing", Component.Link.OttLiveStream("", "")),
            StreamSelectorItem.Text("4", "Multi-screen", Component.Link.OttLiveStream("", "")),
        )
}
