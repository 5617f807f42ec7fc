/*
 * Sends an analytics "component viewed" event when the item at index is among the visible items of
 * a lazy grid or list. Visibility is derived from the layout info. When the item is visible, an
 * effect calls onSetSeen and then trackComponentViewed. The tracker comes from Koin by default. If
 * the tracker is null, no event is sent and onSetSeen is not called. Scroll states other than a
 * grid or list always report the item as not visible.
 */
package com.sky.sport.commonui.ui.gridutils

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import org.koin.compose.koinInject
import timber.log.Timber

@Composable
fun TrackComponentViewed(
    listState: ScrollableState,
    index: Int,
    analytics: Analytics,
    className: String,
    eventType: String,
    clickId: String,
    debugString: String,
    onSetSeen: () -> Unit,
    analyticsTracker: AnalyticsTrackerContract? = koinInject<AnalyticsTrackerContract>(),
    ) {
    // derivedStateOf rereads the layout info on every layout change but recomposes only when the
    // true/false result flips. Because remember has no keys, the listState and index captured at
    // first composition are the ones kept.
    val isComponentVisible by remember {
        derivedStateOf {
            val visibleIndexes = when (listState) {
                is LazyGridState -> listState.layoutInfo.visibleItemsInfo.map { v -> v.index }
                is LazyListState -> listState.layoutInfo.visibleItemsInfo.map { v -> v.index }
                else -> emptyList()
            }
            // This logs on every recalculation, not only when visibility changes.
            Timber.tag("Reco").d("GWCV --> className: $className- ${index in visibleIndexes}")
            index in visibleIndexes
        }
    }
    if (isComponentVisible) {
        // This effect starts again each time the component scrolls back into view; callers stop
        // repeats by marking the component seen in onSetSeen.
        LaunchedEffect(Unit) {
            if (analyticsTracker != null) {
                Timber.tag("Reco").d("GWCV --> analytics $className visible")
                analytics.let {
                    // The component is marked seen before the event is sent.
                    onSetSeen()
                    analyticsTracker.trackComponentViewed(
                        it,
                        eventType,
                        clickId,
                        debugString,
                    )
                }
            }
        }
    }
}
