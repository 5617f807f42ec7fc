/*
 * Prepares the core SDK for playback in a fixed order: optional test parameters first, then
 * registration with the manager's configuration and a custom integration provider, then
 * initialisation, whose outcome becomes the one Boolean sent to the channel.
 */
package com.sky.core.video.adapter.domain

import android.content.Context
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.exception.DrmError
import com.sky.core.player.sdk.ovpService.SPSLibraryAccessorImpl
import com.sky.sps.client.HeartbeatTestParams
import com.sky.sps.client.TestParams
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers and initialises the core SDK, sending true on success and false on failure,
 * then suspends until the channel is closed.
 */
internal suspend fun ProducerScope<Boolean>.sdkInitProducer(
    playerManager: PlayerManager,
    context: Context,
) {
    // Applied only when the configuration enables testSps, and always before registration and
    // initialisation.
    if (playerManager.configuration.testSps) {
        SPSLibraryAccessorImpl().api.setTestParams(
            TestParams(HeartbeatTestParams(600000, 6)),
        )
    }

    CoreSDK.get().register(
        configuration = playerManager.getConfiguration(context),
        context = context,
        getOvpIntegrationProvider = CustomOVPIntegrationProviderImpl(),
    )

    // trySend does not suspend; if the channel is already closed the result is dropped instead of
    // thrown.
    val initCompletableListener = Completable<Unit, DrmError>(
        { onCompleteValue -> trySend(true) },
        { drmError -> trySend(false) },
    )

    CoreSDK.get().initialise(initCompletableListener)

    // Keeps the producer running until the collector cancels, so the callback can still send after
    // initialise returns.
    awaitClose { close() }
}
