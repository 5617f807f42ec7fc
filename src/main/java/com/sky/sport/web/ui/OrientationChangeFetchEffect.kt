/*
 * Runs as a suspend effect that picks which page to load. It first forces the more button into its
 * Finish state. If the stored orientation differs from the device's and the navigation stack has
 * entries, it refetches the page on top of the stack. Otherwise it pushes the seed URL with its
 * analytics as the seed entry and fetches that URL.
 */
package com.sky.sport.web.ui

import androidx.compose.runtime.MutableIntState
import com.sky.sport.screenui.ui.button.MoreLikeThisPosition
import com.sky.sport.screenui.viewModel.SeedArticleAnalyticsViewModel
import com.sky.sport.web.domain.NavigationStackModel
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.viewmodel.WebViewModel
import kotlinx.coroutines.CoroutineScope

internal class OrientationChangeFetchEffect(private val helper: WebHelper,
                                            private val viewModel: WebViewModel,
                                            private val url: String,
                                            private val analyticsViewModel: SeedArticleAnalyticsViewModel,
                                            private val orientationState: MutableIntState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.setMoreButtonState(state = MoreLikeThisPosition.Finish)
        val currentOrientation: Int = orientationState.intValue
        val deviceOrientation: Int = helper.deviceOrientation.value
        // After a rotation the page on top of the stack is reloaded instead of the seed article
        if (currentOrientation != deviceOrientation && !helper.webViewNavigationStack().isEmpty()) {
            viewModel.fetchWebContent(url = helper.webViewNavigationStack().lastElement().url)
        } else {
            // The stack entry gets a copy, not the instance the analytics view model returned.
            val articleAnalytics = analyticsViewModel.getSeedArticleAnalytics().copy()
            // This branch also runs after a rotation when the stack is empty, so an empty stack
            // always starts again from the seed article.
            helper.onWebArticlesNavigation(
                    data = NavigationStackModel(url, articleAnalytics),
                    isSeedArticle = true
            )
            viewModel.fetchWebContent(url = url)
        }
    }
}
