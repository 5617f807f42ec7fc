/*
 * Reads and replaces the analytics on the injected SeedArticleAnalyticsModel; updates write into
 * that same object, so other holders of it see the change.
 */
package com.sky.sport.screenui.viewModel

import androidx.lifecycle.ViewModel
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.screen.domain.SeedArticleAnalyticsModel

class SeedArticleAnalyticsViewModel(
    private var seedArticleAnalytics: SeedArticleAnalyticsModel
) : ViewModel() {

    fun getSeedArticleAnalytics(): Analytics = seedArticleAnalytics.analytics

    fun updateSeedArticleAnalytics(analytics: Analytics) {
        seedArticleAnalytics.analytics = analytics
    }
}
