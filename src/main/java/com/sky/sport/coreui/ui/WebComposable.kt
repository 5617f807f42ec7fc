/*
 * Shows a web page for a navigation entry that has a "url" argument. It gets the video launcher
 * and the web and recommendations view models from Koin. It builds a web view handler from the
 * configured allowed domains and the login redirect URI. It then hands all of these, with the
 * constructor's padding and callbacks, to WebComponent. Without a url nothing is composed, not
 * even the back handler.
 */
package com.sky.sport.coreui.ui

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.sky.sport.config.AppConfig
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.viewModel.RecommendationsViewModel
import com.sky.sport.web.ui.WebComponent
import com.sky.sport.web.viewmodel.WebViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

class WebComposable(
    private val onBack : () -> Unit,
    private val config : AppConfig,
    private val padding : PaddingValues,
    private val onNavigate : (String) -> Unit,
    private val onEvent : (Uri, () -> Unit) -> Unit,
    private val navigationViewModel: AppNavigationViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // The whole body sits inside this let, so a missing url also skips the BackHandler
        // registration, leaving back presses to the default handling.
        backStack.arguments?.getString("url")?.let { url ->
            val videoLauncher: VideoLauncher = koinInject()
            val webViewModel: WebViewModel = koinViewModel()
            val recommendationsViewModel: RecommendationsViewModel = koinViewModel()

            BackHandler { onBack() }
            // When config.login is null, a null redirect URI is passed to the handler builder.
            val webViewHandler = buildWebViewHandler(
                    config.allowedWebviewLinkDomains,
                    config.login?.redirectUri
            )
            val imageCrops = config.imageCropsConfig
            // Arguments are passed by position, so their order must match WebComponent's
            // parameters. onBack is given here too, besides the BackHandler.
            WebComponent(
                url,
                webViewModel,
                recommendationsViewModel,
                videoLauncher,
                webViewHandler,
                imageCrops,
                padding,
                onNavigate,
                onBack,
                onEvent,
                navigationViewModel,
            )
        }
    }
}
