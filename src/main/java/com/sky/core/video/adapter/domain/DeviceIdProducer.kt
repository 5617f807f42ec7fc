package com.sky.core.video.adapter.domain

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.exception.DrmError
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Sends the unique device id, or an empty string when it cannot be retrieved,
 * then suspends until the channel is closed.
 */
internal suspend fun ProducerScope<String>.deviceIdProducer() {
    // A failure sends an empty string, so the collector always gets one value instead of an error.
    val producerResultListener = Completable<String, DrmError>(
        { id -> trySend(id) },
        { drmError -> trySend("") },
    )

    CoreSDK.get().getUniqueDeviceId(
        callback = producerResultListener,
    )

    // Keeps the producer open for the asynchronous callback. Returns when the channel closes or
    // the collector cancels.
    awaitClose()
}
