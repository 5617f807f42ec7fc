package com.sky.sport.eventcentreui.components

import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel

/**
 * Delegates to [TimelineViewModel.fetch] with the given query.
 */
suspend fun FetchTimelineEffect(
    viewModel: TimelineViewModel,
    query: String,
) { viewModel.fetch(url = query) }
