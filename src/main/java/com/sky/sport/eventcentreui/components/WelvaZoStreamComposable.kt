/*
 * Holds twelve values fixed at construction and calls WelvaZoStream with them each time it is
 * composed. Every recomposition therefore gets the same flows, managers and callbacks until a new
 * instance is built.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.welvazo.usecase.WelvaZoUseCase
import com.sky.sport.group.streaming.domain.ExtraStreamingAnalyticsParams
import com.sky.sport.group.streaming.domain.StreamingManager
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import kotlinx.coroutines.flow.Flow

/**
 * Captures the arguments for WelvaZoStream so it can be passed as a plain composable lambda.
 * They are forwarded positionally, so their order must match the callee's parameters.
 */
internal class WelvaZoStreamComposable(
    private val onBackClick: () -> Unit,
    private val onRetryClick: () -> Unit,
    private val onNavigateUp: () -> Unit,
    private val eventsFlow: Flow<Boolean>,
    private val statusFlow: Flow<Boolean>,
    private val analyticsParams: ExtraStreamingAnalyticsParams,
    private val welvaZoUseCase: WelvaZoUseCase,
    private val modifier: Modifier,
    private val streamingManager: StreamingManager,
    private val authTokenProvider: AuthTokenProvider,
    private val convivaConfiguration: ConvivaConfiguration,
    private val crashReporter: CrashReporter,
): @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        // The three callbacks share the type () -> Unit, and both flows are Flow<Boolean>.
        // Swapping any of them here still compiles but routes back, retry or navigate-up, or
        // events and status, to the wrong parameter.
        WelvaZoStream(onBackClick, onRetryClick, onNavigateUp, eventsFlow, statusFlow, analyticsParams, welvaZoUseCase, modifier, streamingManager, authTokenProvider, convivaConfiguration, crashReporter)
    }
}
