/*
 * Records a page-view event for a content-list tile when invoked as a no-argument callback. It
 * reads the tile's link, analytics and title and hands them to trackPage with a fixed click id and
 * event type. The captured view models, tracker and coroutine scope are passed along with them.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.viewModel.ScreenViewModel
import com.sky.sport.screenui.viewModel.SeedArticleAnalyticsViewModel
import kotlinx.coroutines.CoroutineScope

class ContentListImpressionTracker(
    private val component: Component,
    private val seedArticleViewModel: SeedArticleAnalyticsViewModel,
    private val screenViewModel: ScreenViewModel,
    private val analyticsTracker: AnalyticsTrackerContract,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // Requires a Component.Tile; any other subtype fails this cast with ClassCastException.
        val tile = component as Component.Tile
        // Video links are not tracked here
        val link = tile.link.takeUnless { it is Component.Link.Video } ?: return
        trackPage(
            seedArticleAnalyticsViewModel = seedArticleViewModel,
            screenViewModel = screenViewModel,
            analyticsTracker = analyticsTracker,
            analytics = tile.analytics,
            link = link,
            title = tile.title,
            coroutineScope = coroutineScope,
            clickId = "content list impression",
            eventType = "Mobile SDK Page View"
        )
    }
}
