/*
 * Recovers from a stream failure by switching to media from another available CDN and replaying
 * it, or reports an error once no CDN is left.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

internal suspend fun cdnFailoverTask(engine: PlayerEngineItemImpl, exception: Exception) {
    val mediaFromAvailableCdn = engine.mediaFactory.getMediaFromAvailableCdn()

    if (mediaFromAvailableCdn != null) {
        val (availableCdn, media) = mediaFromAvailableCdn

        engine.onStreamOpenFailover(media.url, availableCdn, exception)
        // Position, ad and preroll state are cleared before the new media is set, so play() starts
        // afresh.
        engine.maybeResetPositionAndAdBreaks()
        engine.playerBuilder.setHelioLivePrerollSetUpData(null)
        engine.isAdCurrentlyPlaying = false
        engine.media = media
        engine.play()
    } else {
        engine.notifyError(
            "CDNS",
            "No more CDNs left to try.",
            true,
            exception
        )
    }
}
