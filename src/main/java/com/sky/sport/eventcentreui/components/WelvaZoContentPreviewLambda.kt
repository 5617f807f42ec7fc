/*
 * Renders WelvaZoContentComponent filling the screen with fixed inputs: maximise off, tab bar
 * shown, no image crops, and no-op callbacks for analytics, stream changes and back.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject

internal object WelvaZoContentPreviewLambda {

    /**
     * useCase comes from koinInject, so a Koin context must be active wherever this composable
     * runs.
     */
    val instance: @Composable () -> Unit = {
        WelvaZoContentComponent(
            shouldShowMaximise = MutableStateFlow(false),
            hideTabBar = false,
            onSendTrackingPageViewOnPageLoad = WelvaZoKoinLambdas.firstNoOpAnalyticsConsumer,
            modifier = Modifier.fillMaxSize(),
            onStreamChanged = OttLiveStreamClickHandler.instance,
            useCase = koinInject(),
            imageCropsConfig = null,
            onBack = WelvaZoStateLambdas.firstNoOpAction,
        )
    }
}
