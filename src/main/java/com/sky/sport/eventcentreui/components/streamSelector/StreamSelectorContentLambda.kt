/*
 * Holds the item list, view model, modifier and optional selection callback so
 * StreamSelectorContent can be passed around as a no-argument composable function object. Invoking
 * it forwards all four unchanged, and the override must stay @Composable so it can make that call.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel

internal class StreamSelectorContentLambda(
    private val items: List<StreamSelectorItem.Text>,
    private val viewModel: StreamSelectorViewModel,
    private val modifier: Modifier,
    private val onStreamSelected: ((Component.Link.OttLiveStream) -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StreamSelectorContent(this.items, this.viewModel, this.modifier, this.onStreamSelected)
    }
}
