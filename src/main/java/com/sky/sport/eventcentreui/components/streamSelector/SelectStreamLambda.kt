/*
 * Click handler for one stream tile: it marks the item as selected in the view model and then
 * passes the item's link to the optional callback, but only when that link is an OTT live stream.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel

internal class SelectStreamLambda(
    private val viewModel: StreamSelectorViewModel,
    private val item: StreamSelectorItem.Text,
    private val onOttLiveStreamSelected: ((Component.Link.OttLiveStream) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        this.viewModel.select(this.item.uniqueId)
        this.item.link.let {
            // Any other link type, or a null callback, leaves only the view model selection.
            if (it is Component.Link.OttLiveStream) {
                onOttLiveStreamSelected?.invoke(it)
            }
        }
    }
}
