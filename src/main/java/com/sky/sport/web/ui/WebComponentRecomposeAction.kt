/*
 * Captures every argument WebComponent needs and replays them as one composable call. Code that
 * holds an instance can render or recompose the web screen by invoking it, without passing
 * thirteen parameters again. Each invoke passes the same fixed values, so what changes between
 * compositions comes only from state read inside WebComponent or the objects handed to it. The
 * callbacks for selection, closing and actions are passed through unchanged.
 */
package com.sky.sport.web.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.viewModel.RecommendationsViewModel
import com.sky.sport.screenui.viewModel.SeedArticleAnalyticsViewModel
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.domain.WebViewUrlHandler
import com.sky.sport.web.viewmodel.WebViewModel

/**
 * All fields are immutable vals set once at construction, so the component must be built anew to
 * change the URL, padding or any callback.
 */
internal class WebComponentRecomposeAction(private val url: String,
                                           private val viewModel: WebViewModel,
                                           private val recommendationsViewModel: RecommendationsViewModel,
                                           private val videoLauncher: VideoLauncher,
                                           private val urlHandler: WebViewUrlHandler,
                                           private val imageCropsConfig: ImageCropsConfig,
                                           private val padding: PaddingValues,
                                           private val onSelect: (Component) -> Unit,
                                           private val onClose: () -> Unit,
                                           private val onAction: (String?, Map<String, Any?>) -> Unit,
                                           private val navigationViewModel: AppNavigationViewModel,
                                           private val helper: WebHelper,
                                           private val seedAnalyticsViewModel: SeedArticleAnalyticsViewModel) {
    @Composable
    operator fun invoke() {
        // Each argument is forwarded under its own name, with the helper passed in the helper slot
        // and the seed analytics view model in seedAnalyticsViewModel.
        WebComponent(
                url = url,
                viewModel = viewModel,
                recommendationsViewModel = recommendationsViewModel,
                videoLauncher = videoLauncher,
                urlHandler = urlHandler,
                imageCropsConfig = imageCropsConfig,
                padding = padding,
                onSelect = onSelect,
                onClose = onClose,
                onAction = onAction,
                navigationViewModel = navigationViewModel,
                helper = helper,
                seedAnalyticsViewModel = seedAnalyticsViewModel
        )
    }
}
