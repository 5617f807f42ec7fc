/*
 * Renders the web-link screen for the back-stack entry's "url" argument. A handler is built from
 * the allowed webview domains and the login redirect URI. System back is routed to onBack, and the
 * padding depends on whether gesture navigation is on.
 */
package com.sky.sport.coreui.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.sky.sport.commonui.ui.isGestureNavigationEnabled
import com.sky.sport.config.AppConfig
import com.sky.sport.web.ui.WebLinkComponent
import com.sky.sports.logging.data.Log

/**
 * Content of the WebLink destination created for the more menu.
 */
internal class WebLinkDestination(
    private val onBack: () -> Unit,
    private val appConfig: AppConfig,
    private val webLinkContent: @Composable () -> Unit,
    private val contentPadding: PaddingValues,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // A missing argument bundle or a missing "url" key gives an empty string, never null.
        val url = backStack.arguments?.getString("url").orEmpty()
        Log.d("Created route (WebLink): %s", url)
        BackHandler(onBack = onBack)
        
        // The redirect URI is null when the config has no login section.
        val webLinkHandler =
            buildWebViewHandler(
                appConfig.allowedWebviewLinkDomains,
                appConfig.login?.redirectUri,
            )

        // Adjust padding based on navigation mode
        val context = LocalContext.current
        val isGestureNav = isGestureNavigationEnabled(context)

        // When gesture navigation is enabled, we only need top padding
        val modifier = Modifier.then(
            if (!isGestureNav) {
                // With button navigation, both the top and the bottom scaffold padding are
                // applied.
                Modifier.padding(
                    top = contentPadding.calculateTopPadding(),
                    bottom = contentPadding.calculateBottomPadding()
                )
            } else {
                // With gesture navigation, the bottom padding is dropped and only the top inset is
                // kept.
                Modifier.padding(
                    top = contentPadding.calculateTopPadding()
                )
            }
        )

        WebLinkComponent(
            url = url,
            webLinkHandler = webLinkHandler,
            onBack = onBack,
            logo = webLinkContent,
            modifier = modifier
        )
    }
}
