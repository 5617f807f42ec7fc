/*
 * Turns ExoPlayer format peak bitrates into kbps values for Conviva. The video and audio format
 * callbacks each store their own track's rate. Once both tracks have a positive rate, they report
 * the combined sum. Rendition-change events report a single format's rate only while neither track
 * rate is known yet, and they also report its frame rate. Every report sends the same value as
 * both the current and the average bitrate.
 */
package com.welravel.digitalcontent.brightcoveplayer.conviva

import com.brightcove.player.event.Event
import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.ConvivaAnalytics
import com.google.android.exoplayer2.Format
import java.util.concurrent.TimeUnit

class BitrateTracker {

    /**
     * Holds the video plus audio sum while a format callback runs, and is set to -1 right after
     * that sum is reported.
     */
    private var peakBitrateKbps = 0
    private var videoBitrate = 0
    private var audioBitrate = 0
    private val bitrateLessThanZero = -1
    private val zeroBitrate = 0;
    /**
     * Equals 1000; dividing a bits-per-second peak bitrate by it gives kbps, so 2,500,000 becomes
     * 2500.
     */
    private val milliSeconds = TimeUnit.SECONDS.toMillis(1).toInt()

    fun onVideoFormatEnabled(
            format: Format?,
            convivaAnalytics: ConvivaAnalytics
    ) {
        // The format must be non-null; a non-positive peak bitrate keeps the previously stored
        // video rate.
        if (format!!.peakBitrate > 0) {
            videoBitrate = format.peakBitrate / milliSeconds;
        }
        peakBitrateKbps = videoBitrate + audioBitrate
        // Nothing is reported until audio is also known; with video at 3000 and audio at 128 kbps,
        // 3128 is reported.
        if (audioBitrate > zeroBitrate && peakBitrateKbps > zeroBitrate) {
            setPlayerBitrateKbps(peakBitrateKbps, convivaAnalytics)
            peakBitrateKbps = bitrateLessThanZero
        }
    }

    fun onAudioFormatEnabled(
            format: Format?,
            convivaAnalytics: ConvivaAnalytics
    ) {
        //Update Conviva with audio bitrate.
        if (format!!.peakBitrate > zeroBitrate) {
            audioBitrate = format.peakBitrate / milliSeconds
        }
        peakBitrateKbps = videoBitrate + audioBitrate
        if (videoBitrate > zeroBitrate && peakBitrateKbps > zeroBitrate) {
            setPlayerBitrateKbps(peakBitrateKbps, convivaAnalytics)
            peakBitrateKbps = bitrateLessThanZero
        }
    }

    fun onRenditionChanged(
        event: Event,
        convivaAnalytics: ConvivaAnalytics
    ) {
        val format =  event.properties["exoplayerFormat"]
        if (format is Format) {
            val bitrate: Int = format.peakBitrate / milliSeconds
            // This is a fallback only before either format callback has stored a rate; after that,
            // only the combined sum is reported as bitrate.
            if (audioBitrate <= zeroBitrate && videoBitrate <= zeroBitrate && bitrate > zeroBitrate) {
            setPlayerBitrateKbps(bitrate, convivaAnalytics)
            }
            convivaAnalytics.reportEncodedFrameRate(format.frameRate.toInt())
        }
    }

    private fun setPlayerBitrateKbps(bitrate: Int, convivaAnalytics: ConvivaAnalytics) {
       convivaAnalytics.reportBitrate(bitrate)
       convivaAnalytics.reportAverageBitrate((bitrate))
    }
}
