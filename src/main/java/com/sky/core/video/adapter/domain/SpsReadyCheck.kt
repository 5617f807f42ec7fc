package com.sky.core.video.adapter.domain

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.sky.core.player.sdk.ui.VideoPlayerView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

/**
 * Checks whether the SPS client is already ready and either initializes
 * the controller directly or starts the full initialization chain.
 *
 * Behaviour:
 * - **If the SPS client is ready** (`spsManager.isClientReady` is `true`),
 *   the flow of [PlayerManager.initController] is forwarded via
 *   [ForwardingFlowCollector].
 * - **Otherwise**, the SPS library is initialized via
 *   `spsManager.initSpsLibrary` and the remaining steps run through
 *   [InitStepCollector].
 *
 * @param manager  Used for [PlayerManager.initController] and its SPS manager.
 * @param view     Forwarded to [PlayerManager.initController] and [InitStepCollector].
 * @param lifecycle Forwarded to [PlayerManager.initController] and [InitStepCollector].
 * @param activity Forwarded to [PlayerManager.initController] and [InitStepCollector].
 */
class SpsReadyCheck(
        private val manager: PlayerManager,
        private val view: VideoPlayerView,
        private val lifecycle: Lifecycle,
        private val activity: Activity,
) {

        suspend fun check(flowCollector: FlowCollector<Any>) {
                // ClientReadySetup sets this flag at its end. After that, later checks skip core
                // SDK init, device ID lookup and SPS setup.
                return if (manager.spsManager.isClientReady) {
                        // This wraps with 0, while the chain's final step wraps with 1.
                        manager.initController(view, lifecycle, activity)
                                .collect(ForwardingFlowCollector(flowCollector, 0))
                } else {
                        // This runs to completion before the chain starts. If it throws, no step
                        // runs and the exception propagates to the caller.
                        manager.spsManager.initSpsLibrary(view.context)
                        // One Unit emission starts the chain at state 3, which is initCoreSdk. The
                        // Unit itself is never read.
                        flowOf(Unit)
                                .collect(
                                        InitStepCollector(
                                                manager,
                                                view,
                                                lifecycle,
                                                activity,
                                                flowCollector,
                                                3,
                                        )
                                )
                }
        }
}
