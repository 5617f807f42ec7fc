/*
 * Turns the adapter configuration into a ready `PlayerController` for a view. `initPlayer` starts
 * core SDK initialisation and the device-id lookup together. Once both have produced a value, a
 * successful init leads to readying the SPS client with that device id and, alongside it,
 * collecting a controller for the view. The controller is emitted once both of those have produced
 * a value. `spsManager` is built once per instance and shared by every call, and
 * `getConfiguration` assembles the SDK `Configuration` from the same adapter configuration plus a
 * bundled capabilities file.
 */
package com.sky.core.video.adapter.domain

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.sky.core.player.sdk.common.DrmSecurityLevelMode
import com.sky.core.player.sdk.data.ApplicationData
import com.sky.core.player.sdk.data.ClientInformation
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.video.adapter.R
import com.sky.core.video.adapter.domain.config.CoreVideoAdapterConfiguration
import com.sky.core.video.adapter.domain.config.CoreVideoSdkConfiguration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class PlayerManager(internal val configuration: CoreVideoAdapterConfiguration) {
    /**
     * Created eagerly when the manager is constructed, so every player started from this instance
     * uses the same SPS manager.
     */
    internal val spsManager = SpsManager(
        configuration.spsSdk,
        configuration.vaultSdk,
        configuration.coreVideoSdk,
        configuration.testSps
    )


    /**
     * Return [Flow] of type [PlayerController]: initialises the Core Player SDK, makes the SPS client ready for playback and emits the [PlayerController] object provided by Core Player SDK
     * @param [playerView] target [VideoPlayerView] object
     * @param [lifecycle] lifecycle object
     * @param [activity] activity object
     * @return [Flow] of type [PlayerController]
     */
    fun initPlayer(
        playerView: VideoPlayerView,
        lifecycle: Lifecycle,
        activity: Activity
    ): Flow<PlayerController> = flow {
        // `combine` waits until init status and device id have each emitted, then builds an inner
        // flow on every later emission of either one. Because `flatMapMerge` collects those inner
        // flows concurrently, a repeated emission can start a second SPS readiness and controller
        // pipeline.
        emitAll(
            initCoreSdk(activity.applicationContext).combine(getUniqueDeviceId())
            { coreSdkInitialized, deviceId ->
                if (coreSdkInitialized) {
                    Log.i(TAG, "Core player sdk initialized.")
                    // The pair is only formed once both the SPS readiness flow and the controller
                    // flow have emitted. The readiness value itself is dropped by the `map` below,
                    // so only its timing gates the controller.
                    spsManager.setSpsClientReady(drmDeviceId = deviceId)
                        .combine(initController(playerView, lifecycle, activity)) { clientReady, playerController ->
                            (clientReady to playerController)
                        }
                } else {
                    // The exception is only attached to the log entry and is never thrown, so
                    // callers see an empty completion rather than an error.
                    Log.e(
                        TAG, "An error occurred when initializing core sdk.", IllegalStateException(
                            "Core player sdk not initialized, playout request failed."
                        )
                    )
                    // This null is removed by filterNotNull, so a failed init completes the flow
                    // without emitting a controller.
                    flowOf(null)
                }
            }.flatMapMerge { it }.filterNotNull()
                .onEach { Log.i(TAG, "Initializing Player SDK...") }
                .map { (_, controller) ->
                    // The collector starts the content's session on the emitted controller.
                    controller
                }
        )
    }

    internal fun initController(
        playerView: VideoPlayerView, lifecycle: Lifecycle, activity: Activity
    ): Flow<PlayerController> {
        // The flow is cold, so `collectPlayerController` runs again for each collector.
        return flow {
            collectPlayerController(playerView, activity, lifecycle)
        }
    }

    private fun getUniqueDeviceId(): Flow<String> = callbackFlow {
        deviceIdProducer()
    }


    private fun initCoreSdk(applicationContext: Context): Flow<Boolean> = callbackFlow {
        // The manager is passed explicitly because `this` inside `callbackFlow` is the producer
        // scope.
        sdkInitProducer(this@PlayerManager, applicationContext)
    }

    internal fun getConfiguration(applicationContext: Context): Configuration {
        val coreVideoSdk: CoreVideoSdkConfiguration = configuration.coreVideoSdk
        val clientInfo = with(coreVideoSdk) {
            ClientInformation(
                provider,
                mapProposition(),
                territory,
                mapDrm()
            )
        }
        // The DRM security level is fixed to the device maximum, whatever the adapter
        // configuration holds.
        return Configuration(
            clientInfo,
            DrmSecurityLevelMode.USE_MAX_DEVICE_LEVEL,
            getDeviceCapabilities(applicationContext)
        ).apply {
            with(coreVideoSdk) {
                applicationData = client.let {
                    ApplicationData(
                        it.name,
                        it.version,
                        it.bundleId,
                        it.buildId
                    )
                }
                // The territory is lowercased into the name, so territory "GB" gives
                // "skysport-gb-android".
                clientName = "skysport-${territory.lowercase()}-android"
            }

            // Only a non-null Conviva configuration replaces the value already set on
            // `Configuration`.
            configuration.convivaConfiguration?.let {
                this.convivaConfiguration = it
            }
        }
    }

    /**
     * Reads the whole bundled capabilities file as text and closes the reader through `use`. Only
     * a missing resource is turned into null, and other read failures propagate to the caller.
     */
    private fun getDeviceCapabilities(context: Context): String? {
        return try {
            val resourceId = R.raw.android_device_capabilities
            context.resources.openRawResource(resourceId)
                .bufferedReader().use { it.readText() }
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    companion object {
        private const val TAG = "PlayerManager"
    }
}
