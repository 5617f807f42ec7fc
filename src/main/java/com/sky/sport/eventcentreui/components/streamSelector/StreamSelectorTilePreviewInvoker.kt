/*
 * Passes a text stream-selector item, its selected flag and a nullable highlighted flag unchanged
 * to StreamSelectorTilePreview.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import androidx.compose.runtime.Composable

import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem

@Composable
fun StreamSelectorTilePreviewInvoker(
    item: StreamSelectorItem.Text,
    selected: Boolean,
    highlighted: Boolean?,
) {
    StreamSelectorTilePreview(item, selected, highlighted)
}
