/*
 * Serves as the content of the video route. It catches back presses and, only when the navigation
 * view model's popBackStack call for the video route returns true, injects a VideoLauncher and
 * launches video with the entry's arguments. Otherwise nothing is drawn.
 */
package com.sky.sport.coreui.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.sky.sport.coreui.ui.screens.LaunchVideo
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import org.koin.compose.koinInject

internal class VideoRouteContent(
    private val onBack: () -> Unit,
    private val navigationViewModel: AppNavigationViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        BackHandler { onBack() }
        // This pop is called from composition, so it runs again on each recomposition of this
        // content.
        if (navigationViewModel.popBackStack(Destinations.Video.route)) {
            val videoLauncher = koinInject<VideoLauncher>()
            videoLauncher.LaunchVideo(navBackStackEntry.arguments)
        }
    }
}
