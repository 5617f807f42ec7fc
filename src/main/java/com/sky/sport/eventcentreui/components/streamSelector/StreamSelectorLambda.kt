/*
 * Binds the seven arguments of the StreamSelector composable into one no-argument composable
 * function object. These are the stream id, the selected id flow, both selection callbacks, the
 * full screen handler, the view model and the dismiss callback. Invoking it forwards them in their
 * declared order.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.welvazo.domain.FullScreenHandler
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class StreamSelectorLambda(
    private val streamId: String,
    private val selectedIdFlow: MutableStateFlow<String>,
    private val onStreamSelected: (String) -> Unit,
    private val onLinkSelected: (Component.Link.OttLiveStream) -> Unit,
    private val fullScreenHandler: FullScreenHandler,
    private val viewModel: StreamSelectorViewModel,
    private val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The same MutableStateFlow instance is passed on, so writes made through it are seen by
        // every holder of this flow.
        StreamSelector(this.streamId, this.selectedIdFlow, this.onStreamSelected, this.onLinkSelected, this.fullScreenHandler, this.viewModel, this.onDismiss)
    }
}
