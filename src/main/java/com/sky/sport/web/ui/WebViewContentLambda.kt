/*
 * Holds every argument of a WebView call so that the call can be replayed with the same values on
 * a later pass. Invoking it refreshes the two saved change-flag words, then passes all captured
 * values, the composer and the defaults mask straight through to WebView.
 */
package com.sky.sport.web.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.domain.WebViewUrlHandler
import com.sky.sport.web.viewmodel.WebViewModel
import kotlinx.serialization.json.Json

// Re-runs the WebView composable when its recompose scope is invalidated.
internal class WebViewContentLambda(
    private val url: String,
    private val html: String,
    private val urlHandler: WebViewUrlHandler,
    private val videoLauncher: VideoLauncher,
    private val content: @Composable () -> Unit,
    private val webViewModel: WebViewModel,
    private val webHelper: WebHelper,
    private val position: Int,
    private val navigationViewModel: AppNavigationViewModel,
    private val onRetry: (Any?) -> Unit,
    private val json: Json,
    private val cmpManager: CmpManager,
    private val loginModalViewModel: LoginModalViewModel,
    private val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    private val crashReporter: CrashReporter,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // OR-ing 1 sets the lowest bit, which Compose reads as a forced recomposition, so WebView
        // runs its body instead of skipping on unchanged arguments.
        val changedFlags = updateChangedFlags(changed or 1)
        // The second flag word covers the remaining parameters and is refreshed without forcing.
        val changedFlags1 = updateChangedFlags(changed1)
        WebView(
            url,
            html,
            urlHandler,
            videoLauncher,
            content,
            webViewModel,
            webHelper,
            position,
            navigationViewModel,
            onRetry,
            json,
            cmpManager,
            loginModalViewModel,
            analyticsTrackerViewModel,
            crashReporter,
            composer,
            changedFlags,
            changedFlags1,
            defaults
        )
    }
}
