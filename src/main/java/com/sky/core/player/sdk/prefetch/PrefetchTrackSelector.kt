package com.sky.core.player.sdk.prefetch

import android.util.Log
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.AudioTrack
import com.sky.core.player.sdk.common.downloads.DownloadTrackSelector
import com.sky.core.player.sdk.common.downloads.ImageTrack
import com.sky.core.player.sdk.common.downloads.SubtitleTrack
import com.sky.core.player.sdk.common.downloads.Track
import com.sky.core.player.sdk.common.downloads.VideoTrack
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

/**
 * Track selector that selects all audio and text tracks, the lowest video track
 * that is greater than or equal to [lowestBitrate] or the highest video bitrate
 * track if no bitrate is greater than or equal to [lowestBitrate].
 */
public class PrefetchTrackSelector(
    private val lowestBitrate: Int,
) : DownloadTrackSelector {
    private val log: CvsdkLog = getLogger()

    override fun onTrackSelectionRequested(tracks: Set<Track>, selection: Completable<Set<Track>, Exception>) {
        tracks.forEachDiagnostic { index, track ->
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(Log.VERBOSE, log, null, "selectable track: $index) $track (info = ${track.info})")
            }
        }
        // Selection runs separately for each period, so a multi-period stream gets one video track
        // per period.
        val periodIndexToTracks = tracks.groupBy { it.periodIndex }

        // A set, so a track picked more than once appears only once.
        val tracksToPrefetch = buildSet {
            periodIndexToTracks.entries.forEach { entry ->
                val trackList = entry.value
                addAll(selectTracks(trackList))
            }
        }

        tracksToPrefetch.forEachDiagnostic { index, track ->
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(Log.DEBUG, log, null, "selected track: $index) $track (info = ${track.info})")
            }
        }
        // Completes once, with the union of every period's selection.
        selection.onComplete(tracksToPrefetch)
    }

    /**
     * Select tracks for download:
     * - Select all audio and subtitle tracks
     * - Select highest resolution image track
     * - Select lowest video track above bitrate threshold.
     * - Or select the highest bitrate track of no video tracks hit the threshold
     *
     * @param tracks The selectable tracks.
     *
     * @return The selected tracks.
     */
    private fun selectTracks(tracks: List<Track>): Set<Track> {
        return buildSet {
            addAll(tracks.filterIsInstance<AudioTrack>())
            addAll(tracks.filterIsInstance<SubtitleTrack>())

            // Picks the widest image track; on equal widths the first one wins. With no image
            // track, none is added.
            val thumbnailTrack: ImageTrack? = tracks.filterIsInstance<ImageTrack>().maxByOrNull { it.width }
            thumbnailTrack?.let { add(it) }
            val videoTracks = tracks.filterIsInstance<VideoTrack>()
            // Lowest bitrate at or above the threshold, else the highest overall. With bitrates
            // 500k, 1M and 3M, a threshold of 800k picks 1M and a threshold of 5M picks 3M. A
            // period with no video track adds none.
            val videoTrack = videoTracks.filter { it.bitrate >= lowestBitrate }.minByOrNull { it.bitrate }
                ?: videoTracks.maxByOrNull { it.bitrate }

            videoTrack?.let { add(it) }
        }
    }

    // Numbers the tracks from 1 and only walks them while logging is enabled.
    private inline fun Collection<Track>.forEachDiagnostic(action: (index: Int, element: Track) -> Unit) {
        // Skips the whole walk when logging is off, so the log lines inside cost nothing.
        if (CvsdkLog.enabled) {
            forEachIndexed { index, element -> action(index + 1, element) }
        }
    }

    private companion object {
        const val TAG: String = "PrefetchTrackSelector"
    }
}
