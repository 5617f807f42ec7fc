/*
 * Runs once a playout response arrives. It prepares the player engine item, then starts
 * heartbeats, and then, if the state machine is retrying, tells the listener and the addons that
 * the retry succeeded.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.common.ovp.toCommon
import com.sky.core.player.sdk.prefetch.PrefetchedItem

internal suspend fun playoutResponseCoroutine(
    controller: SessionControllerImpl,
    playoutResponse: PlayoutResponse,
    prefetchedItem: PrefetchedItem,
) {
    controller.initPlayerEngineItem(playoutResponse, prefetchedItem)
    // Heartbeats start only after initPlayerEngineItem. The kind 0 dispatcher passed here calls
    // playerErrored with an OvpException when invoked.
    controller.sessionContentManager.startHeartbeat(
        controller.sessionItem,
        controller.getHeartbeatPositionCallback(playoutResponse.assetType),
        SessionActionDispatcher(controller, 0),
    )
    if (controller.machine.isRetrying()) {
        controller.threadScope.runInForeground(SessionActionDispatcher(controller, 1))
        controller.addonManager.sessionDidRetry(
            playoutResponse.toCommon(controller.sessionItem.assetType),
            controller.assetMetadata,
        )
    }
}
