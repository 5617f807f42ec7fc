/*
 * Waits one debounce period, then sets buttonsDisabled to false so the stream selector buttons
 * work again.
 */
package com.sky.sport.eventcentreui.viewmodels

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class StreamSelectorButtonsReset(
    private val viewModel: StreamSelectorViewModel
) {
    suspend fun invoke() {
        delay(StreamSelectorViewModel.DEBOUNCE_PERIOD)
        viewModel.buttonsDisabled.update {
            false
        }
    }
}
