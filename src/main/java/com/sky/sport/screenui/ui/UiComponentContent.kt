/*
 * Holds every input that UiComponent needs and replays them as a composable lambda with no
 * parameters. This lets a single component be passed wherever such content is expected. All values
 * are fixed when the object is built, so new inputs need a new instance.
 */
package com.sky.sport.screenui.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import com.sky.sport.navigationui.viewModel.ModalBottomSheet
import androidx.compose.ui.Modifier
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.viewModel.ScreenViewModel
import com.sky.sport.screenui.viewModel.SeedArticleAnalyticsViewModel

/**
 * Each field is stored as given and forwarded unchanged; nothing in this class reads or changes
 * them.
 */
internal class UiComponentContent(
    val component: Component,
    val appNavigationViewModel: AppNavigationViewModel,
    val advertising: Advertising,
    val screenViewModel: ScreenViewModel,
    val analyticsTracker: AnalyticsTrackerContract,
    val itemIndex: Int,
    val gridState: LazyGridState,
    val imageCropsConfig: ImageCropsConfig,
    val onAction: (ModalBottomSheet) -> Unit,
    val modifier: Modifier,
    val seedArticleAnalyticsViewModel: SeedArticleAnalyticsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments go by position in the same order as the constructor. Being composable, invoke
        // must run inside composition and emits whatever UiComponent draws.
        UiComponent(
            component,
            appNavigationViewModel,
            advertising,
            screenViewModel,
            analyticsTracker,
            itemIndex,
            gridState,
            imageCropsConfig,
            onAction,
            modifier,
            seedArticleAnalyticsViewModel
        )
    }
}
