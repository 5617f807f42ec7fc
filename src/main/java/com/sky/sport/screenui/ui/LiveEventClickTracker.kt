/*
 * Sends a component-click analytics event for a live-event tile when invoked as a no-argument
 * callback. It passes the tile's analytics, link and content title to trackPage along with the
 * captured view models, tracker and scope. The same label serves as both the click id and the
 * event type.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.viewModel.ScreenViewModel
import com.sky.sport.screenui.viewModel.SeedArticleAnalyticsViewModel
import kotlinx.coroutines.CoroutineScope

class LiveEventClickTracker(
    private val component: Component,
    private val seedArticleViewModel: SeedArticleAnalyticsViewModel,
    private val screenViewModel: ScreenViewModel,
    private val analyticsTracker: AnalyticsTrackerContract,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        val liveEventTile = component as Component.LiveEventTile
        // Requires a Component.LiveEventTile, and a tile without a link sends nothing.
        val link = liveEventTile.link ?: return
        trackPage(
            seedArticleAnalyticsViewModel = seedArticleViewModel,
            screenViewModel = screenViewModel,
            analyticsTracker = analyticsTracker,
            analytics = liveEventTile.analytics,
            link = link,
            title = liveEventTile.content.title,
            coroutineScope = coroutineScope,
            clickId = "Mobile Component Click",
            eventType = "Mobile Component Click"
        )
    }
}
