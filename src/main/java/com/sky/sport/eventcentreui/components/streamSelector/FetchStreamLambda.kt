/*
 * Wraps a call that asks the view model to fetch the given stream id as a suspending function
 * object with no arguments.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel

internal class FetchStreamLambda(
    private val viewModel: StreamSelectorViewModel,
    private val streamId: String,
) {
    suspend operator fun invoke() {
        this.viewModel.fetch(this.streamId)
    }
}
