/*
 * Holds every argument for the TrackComponentViewed composable, so the object can be built up
 * front and the tracking call made later. Invoking it passes the scroll state, item index,
 * analytics identifiers, onViewed callback and tracker unchanged, in the order
 * TrackComponentViewed expects.
 */
package app.grid

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.commonui.ui.gridutils.TrackComponentViewed

class TrackListViewedComposable(
    private val scrollState: ScrollableState,
    private val index: Int,
    private val analytics: Analytics,
    private val screenId: String,
    private val itemId: String,
    private val sectionId: String,
    private val sourceId: String,
    private val onViewed: () -> Unit,
    private val tracker: AnalyticsTrackerContract,
) {
    /**
     * Can only be invoked from composition, because it calls a composable.
     */
    @Composable
    operator fun invoke() = TrackComponentViewed(
        scrollState,
        index,
        analytics,
        screenId,
        itemId,
        sectionId,
        sourceId,
        onViewed,
        tracker,
    )
}
