package com.sky.core.player.sdk.addon.ralneTix

import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdQuartileListener
import com.sky.core.player.addon.common.ads.NonLinearAdData

/**
 * Defines the contract for a Media Tailor Advert Service.
 *
 * This service is responsible for managing ad sessions, tracking ad playback progress,
 * and handling ad events.
 */
interface RalneTixAdvertService: AdListener, AdQuartileListener {

    /**
     * Declared as a var, so callers can change it at any time, independent of the session calls.
     * The service also gets ad and quartile events through AdListener and AdQuartileListener, so
     * implementations must handle those alongside the calls below.
     */
    var trackingDisabled: Boolean

    /**
     * Starts a new ad session with the given bootstrap URL.
     *
     * @param bootstrapUrl The URL used to bootstrap the ad session.
     */
    suspend fun startSession(bootstrapUrl: String): String?

    /**
     * Destroys the current ad session.
     *
     * @param endedInError A boolean indicating whether the session ended in an error state.
     */
    fun destroySession(endedInError: Boolean)

    /**
     * Forces an immediate refresh of the tracking session.
     */
    fun refreshTracking()

    /**
     * Informs the service that the main content playback position has changed.
     *
     * @param positionInMs The new playback position in milliseconds.
     **/
    fun currentPositionUpdated(positionInMs: Long)

    /**
     * Called when a non-linear advertisement begins to play.
     *
     * @param nonLinearAdData The data object containing information about the non-linear ad.
     */
    fun nonLinearAdStarted(nonLinearAdData: NonLinearAdData)

    /**
     * Called when a non-linear advertisement has finished playing.
     *
     * @param nonLinearAdData The data object containing information about the non-linear ad.
     */
    fun nonLinearAdEnded(nonLinearAdData: NonLinearAdData)

    /**
     * Called when a non-linear advertisement is displayed to the user.
     *
     * @param nonLinearAdData The data object containing information about the non-linear ad.
     */
    fun nonLinearAdShown(nonLinearAdData: NonLinearAdData)
}
