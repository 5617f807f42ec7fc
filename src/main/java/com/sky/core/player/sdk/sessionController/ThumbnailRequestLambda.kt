package com.sky.core.player.sdk.sessionController

internal class ThumbnailRequestLambda(
    private val callback: (Any?) -> Unit,
    private val sessionController: SessionControllerImpl,
    private val thumbnailPosition: Long,
) {

    /**
     * callback runs only when the lookup returns without throwing. Callers must not wait on it.
     */
    suspend fun run() {
        try {
            val thumbnail = sessionController.getPlayerEngineItem().getThumbnailFor(thumbnailPosition)
            callback.invoke(thumbnail)
        } catch (ex: Exception) {
            // A failed thumbnail lookup is swallowed; the callback is not invoked
        }
    }
}
