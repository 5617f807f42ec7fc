package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces

import android.os.Bundle

/**
 * Receives the player's logs, caught exceptions and video analytics events.
 */
interface AnalyticsReporterInterface {
    /**
     * --------------------------------------------------------------------
     * Logging related interfaces for non-fatal errors
     * --------------------------------------------------------------------
     * These interfaces report handled exceptions within the player lifecycle
     */

    /**
     * Log any info about the player as string
     */
    fun log(stringToLog: String)

    /**
     * Report any exception that was caught during the player code
     */
    fun reportException(exception: Exception)

    /**
     * --------------------------------------------------------------------
     * Video analytics related interfaces
     * --------------------------------------------------------------------
     */

    /**
     * Log each event in the Brightcove Video Events so the player analytics can be driven
     */
    fun reportVideoAnalyticsEvent(bundle: Bundle)

    /**
     * Report the Video Asset ID and Player Type for analytics context
     */
    fun reportAssetIdAndPlayerType(videoAssetId: String)
}
