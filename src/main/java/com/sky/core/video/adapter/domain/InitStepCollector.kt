package com.sky.core.video.adapter.domain

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.sky.core.player.sdk.ui.VideoPlayerView
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that runs one step of the client-ready initialization
 * chain and collects the flow of the next step.
 *
 * ## How it works
 * Each collector is parameterised by a [state] integer that identifies
 * *which* step of the initialization it represents. When a value is
 * emitted:
 *  1. It performs the work for the current [state].
 *  2. It collects the flow returned by that work with a new
 *     [InitStepCollector] for the next step.
 *  3. When `state` is 0, the controller flow is forwarded to the
 *     original [collector].
 *
 * ## State assignments
 *
 * | State | Step performed                                        |
 * |-------|-------------------------------------------------------|
 * | 3     | `initCoreSdk(applicationContext)`                     |
 * | 2     | `uniqueDeviceId`                                      |
 * | 1     | `spsManager.setSpsClientReady(deviceId)`              |
 * | 0     | `manager.initController(view, lifecycle, activity)`   |
 *
 * @param manager   The [PlayerManager] instance handling SDK initialization.
 * @param view      The [VideoPlayerView] hosting the player UI; passed through
 *                  to [PlayerManager.initController].
 * @param lifecycle The [Lifecycle] passed through to [PlayerManager.initController].
 * @param activity  The [Activity] passed through to [PlayerManager.initController].
 * @param collector The [FlowCollector] that receives the result of the final step.
 * @param state     The initialization step identifier (see the table above).
 */
class InitStepCollector(
        private val manager: PlayerManager,
        private val view: VideoPlayerView,
        private val lifecycle: Lifecycle,
        private val activity: Activity,
        private val collector: FlowCollector<Any>,
        private val state: Int,
) : FlowCollector<Any> {
        /**
         * Each branch suspends until its inner flow completes, so the steps run nested and
         * strictly in order. Only state 1 reads the emitted value. Any state other than 0, 1 or 2,
         * including 3, falls to the last branch and runs initCoreSdk.
         */
        override suspend fun emit(value: Any) =
                when (state) {
                        // This is the last step. The controller flow goes to the original
                        // collector wrapped with 1, while SpsReadyCheck's ready path wraps it with
                        // 0.
                        0 ->
                                manager
                                        .initController(view, lifecycle, activity)
                                        .collect(ForwardingFlowCollector(collector, 1))
                        // The value here is what uniqueDeviceId emitted. A non-String value throws
                        // ClassCastException and ends the chain.
                        1 ->
                                manager
                                        .spsManager
                                        .setSpsClientReady(value as String)
                                        .collect(
                                                InitStepCollector(
                                                        manager,
                                                        view,
                                                        lifecycle,
                                                        activity,
                                                        collector,
                                                        0,
                                                )
                                        )
                        // The value is ignored. Every ID that uniqueDeviceId emits starts its own
                        // state-1 step, so several emissions repeat the SPS ready call and
                        // controller init.
                        2 ->
                                manager.uniqueDeviceId.collect(
                                        InitStepCollector(
                                                manager,
                                                view,
                                                lifecycle,
                                                activity,
                                                collector,
                                                1,
                                        )
                                )
                        else ->
                                manager
                                        .initCoreSdk(view.context.applicationContext)
                                        .collect(
                                                InitStepCollector(
                                                        manager,
                                                        view,
                                                        lifecycle,
                                                        activity,
                                                        collector,
                                                        2,
                                                )
                                        )
                }
}
