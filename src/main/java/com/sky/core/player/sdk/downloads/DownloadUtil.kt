/*
 * Turns the tracks a prepared DownloadHelper exposes into SDK Track objects, and turns chosen
 * tracks back into the nested index map that track selection needs. tracksFromDownloadHelper walks
 * every period, renderer, group and track, classifies each Format by its sample MIME type, builds
 * a typed Track and tags it with a RendererKey holding the four indices. generateMediaTrackMap
 * regroups the RendererKeys of a chosen subset into period, renderer, group and track indices, the
 * shape DownloadTracker.setUpSelectionOverrides reads.
 */
package com.sky.core.player.sdk.downloads

import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.TrackGroupArray
import com.sky.core.player.sdk.common.downloads.AudioTrack
import com.sky.core.player.sdk.common.downloads.ImageTrack
import com.sky.core.player.sdk.common.downloads.SubtitleTrack
import com.sky.core.player.sdk.common.downloads.Track
import com.sky.core.player.sdk.common.downloads.TrackType
import com.sky.core.player.sdk.common.downloads.VideoTrack
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

/**
 * A collection of functions to help download workflows
 */
class DownloadUtil {

    private val log = getLogger()

    /**
     * Creates a common [Track] based on the [Format] from ExoPlayer.
     *
     * @param format the [Format] object from ExoPlayer
     * @param periodIndex index of the period (from ExoPlayer)
     * @return a [Track] with the corresponding info extracted from [Format], or null if the
     * format's track type is not supported
     */
    internal fun createTrack(
        format: Format,
        periodIndex: Int? = null
    ): Track? {
        // Every supported type needs a non-null format id or the !! throws; a missing label falls
        // back to that id.
        return when (fromExoPlayerFormatToTrackType(format)) {
            TrackType.VIDEO -> VideoTrack(
                format.id!!,
                format.label ?: format.id!!,
                periodIndex,
                format.bitrate,
                format.frameRate,
                format.width,
                format.height
            )
            TrackType.AUDIO -> AudioTrack(
                format.id!!,
                format.label ?: format.id!!,
                periodIndex,
                format.bitrate,
                stereo = format.channelCount >= 2,
                lang = format.language,
                mimeType = format.sampleMimeType
            )
            TrackType.SUBTITLE -> SubtitleTrack(
                format.id!!,
                format.label ?: format.id!!,
                periodIndex,
                format.language
            )
            TrackType.IMAGE -> ImageTrack(
                format.id!!,
                format.label ?: format.id!!,
                periodIndex,
                format.bitrate,
                format.width,
                format.height
            )
            else -> null // unsupported TrackType
        }
    }

    /**
     * Groups the tracks' [RendererKey]s by period index, renderer index and track group index
     */
    internal fun generateMediaTrackMap(tracks: Set<Track>): Map<Int, Map<Int, Map<Int, List<Int>>>> {
        // Each track's info must be a RendererKey, as set in tracksFromDownloadHelper, or the cast
        // throws; keys (0,1,2,3) and (0,1,2,5) give {0: {1: {2: [3, 5]}}}.
        return tracks.map { it.info as RendererKey }
            .fold(mutableMapOf<Int, MutableMap<Int, MutableMap<Int, MutableList<Int>>>>()) { acc, rendererKey ->
                acc.apply {
                    // getOrPut creates each level on first sight, so track indices keep the order
                    // of the input set and duplicates are not merged.
                    this.getOrPut(rendererKey.periodIndex) { mutableMapOf() }
                        .getOrPut(rendererKey.rendererIndex) { mutableMapOf() }
                        .getOrPut(rendererKey.groupIndex) { mutableListOf() }
                        .add(rendererKey.trackIndex)
                }
            }
    }

    @UnstableApi
    internal fun tracksFromDownloadHelper(helper: DownloadHelper, isForceSoftwareBackedDrmKeyDecoding: Boolean): Set<Track> {
        val tracks = mutableSetOf<Track>()
        // getMappedTrackInfo is only valid once the helper has been prepared.
        for (periodIndex in 0 until helper.periodCount) {
            helper.getMappedTrackInfo(periodIndex).let { mappedTrackInfo ->
                for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                    val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                    for (groupIndex in 0 until trackGroups.length) {
                        val trackGroup = trackGroups[groupIndex]
                        for (trackIndex in 0 until trackGroup.length) {
                            val streamKey = RendererKey(periodIndex, rendererIndex, groupIndex, trackIndex)
                            val format = trackGroup.getFormat(trackIndex)
                            // Formats whose type maps to null give no Track, so those tracks can
                            // never be selected.
                            createTrack(format, periodIndex)?.let { track ->
                                track.info = streamKey
                                tracks += track
                            }
                        }
                    }
                    maybeLogUnmappedTrackGroupWarning(
                        periodIndex,
                        helper.getMappedTrackInfo(periodIndex).unmappedTrackGroups
                    )
                }
            }
        }

        // In this mode video tracks above 3,100,000 bits per second are dropped; audio, subtitle
        // and image tracks are kept whatever their bitrate.
        if (isForceSoftwareBackedDrmKeyDecoding) {
            val filteredTrackSet = tracks.filter {
                val maxH264Bitrate = 3100000
                it !is VideoTrack || it.bitrate <= maxH264Bitrate
            }.toSet()
            return filteredTrackSet
        }
        return tracks
    }

    @OptIn(UnstableApi::class)
    private fun maybeLogUnmappedTrackGroupWarning(periodIndex: Int, unmapped: TrackGroupArray) {
        if (!unmapped.isEmpty()) {
            val firstTrackGroup = unmapped[0]
            // Takes a sample format only from a group that has one, so an empty first group logs
            // null.
            val firstGroupFormat = if (firstTrackGroup.length > 0) firstTrackGroup.getFormat(0) else null
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(
                    Log.WARN,
                    log,
                    null,
                    "Track groups (${unmapped.length}) found not " +
                            "mapped to a renderer for period $periodIndex. " +
                            "These will not be able to be downloaded!\n" +
                            "Format from unmappedTrackGroups[0].trackGroup[0]: $firstGroupFormat"
                )
            }
        }
    }

    internal fun fromExoPlayerFormatToTrackType(format: Format): TrackType? {
        // A missing MIME type becomes an empty string and falls through the prefix checks.
        val type = format.sampleMimeType.orEmpty()
        return when {
            type.startsWith("video/") -> TrackType.VIDEO
            type.startsWith("audio/") -> TrackType.AUDIO
            type.startsWith("text/") -> TrackType.SUBTITLE
            type.startsWith("image/") -> TrackType.IMAGE
            // Catches text formats without a text/ prefix, for example application/ttml+xml, which
            // media3 classifies as a text track.
            MimeTypes.getTrackType(type) == C.TRACK_TYPE_TEXT -> TrackType.SUBTITLE
            else -> null
        }
    }
}
