/*
 * Starts a session: it gets a stream CDN response from the first server-side ad insertion addon,
 * if there is one, queues the start event for replay, and then notifies the addons while holding
 * the session's lock.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.AddonReplayableEvent
import com.sky.core.player.addon.common.ServerSideAdInsertion
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData

import java.util.concurrent.CancellationException

internal class SessionDidStartSuspendLambda(
    private val manager: AddonManagerImpl,
    private val responseData: CommonPlayoutResponseData,
    private val metadata: AssetMetadata,
    private val advertsOnly: Boolean
) {
    suspend operator fun invoke(): CommonPlayoutResponseData {
        // Only the first addon that implements ServerSideAdInsertion is asked; if there is none,
        // the response stays null.
        val ssaiAddon = manager.currentSession.addons.asSequence().mapNotNull { it as? ServerSideAdInsertion }.firstOrNull()
        // Cancellation is rethrown so the coroutine still stops, and any other failure becomes
        // null.
        val streamCdnResponse = ssaiAddon?.let { addon ->
            try { addon.startSessionAndGetSSAIStreamCdnAsync(responseData).await() }
            catch (e: CancellationException) { throw e }
            catch (_: Throwable) { null }
        }
        // Falls back to the original response when the SSAI request fails or yields nothing
        val finalResponse = streamCdnResponse ?: responseData
        // This is checked after the await because the session may end while waiting; in that case
        // the event is neither queued nor delivered.
        if (manager.sessionEnded) throw CancellationException("Job was cancelled")
        // The replayed event carries finalResponse, the same response live addons get.
        val event = AddonReplayableEvent.SessionDidStart(finalResponse, metadata)
        manager.replayBuffer.enqueue(event)
        // Holds the session's monitor while iterating, so other blocks synchronized on the same
        // session wait.
        synchronized(manager.currentSession) {
            manager.currentSession.addons.forEach { addon ->
                if (advertsOnly && !with(manager) { addon.isAdvertAddon() }) return@forEach
                addon.sessionDidStart(finalResponse, metadata)
            }
        }
        return finalResponse
    }
}
