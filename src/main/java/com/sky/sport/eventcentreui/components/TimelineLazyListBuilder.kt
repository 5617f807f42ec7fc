/*
 * Acts as a function that fills a LazyListScope with one TimelineListItem per event. Each item
 * gets its index plus the shared expanded flag, view model, crop config and side items.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel

class TimelineLazyListBuilder(
    private val events: List<TimelineEventItem>,
    private val expanded: Boolean,
    private val viewModel: TimelineViewModel,
    private val imageCropsConfig: ImageCropsConfig,
    private val sideItems: List<SecondPartyContribution>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Each key is "timeline_" followed by the event id. Event ids must therefore be unique
        // within events, because duplicate keys in a lazy list cause an exception.
        lazyListScope.itemsIndexed(
            items = events,
            key = { _, item -> "timeline_${item.id}" },
        ) { index, timelineEvent ->
            TimelineListItem(
                index = index,
                timelineEvent = timelineEvent,
                expanded = expanded,
                viewModel = viewModel,
                imageCropsConfig = imageCropsConfig,
                sideItems = sideItems,
            )
        }
    }
}
