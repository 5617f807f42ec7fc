package com.sky.core.player.sdk.common.downloads

import com.sky.core.player.sdk.common.Completable

public class MaxBitRateTrackSelector(private val maxVideoBitrate: Int = Int.MAX_VALUE) : DownloadTrackSelector {
    override fun onTrackSelectionRequested(tracks: Set<Track>, selection: Completable<Set<Track>, Exception>) {
        // Integer.MIN_VALUE width marks "nothing chosen yet", so any real image track replaces it.
        var highestResolution = ImageTrack("", "", 0, 0, Integer.MIN_VALUE, 0)
        var videoTrack = VideoTrack("", "", 0, Integer.MIN_VALUE, 0f, 0, 0)
        // This always completes successfully, even with an empty set.
        buildSet<Track> {
            tracks.forEach { track ->
                when (track) {
                    is AudioTrack, is SubtitleTrack -> add(track)
                    // Keep the highest bitrate that does not exceed the configured maximum
                    is VideoTrack -> {
                        // Ties go to the later track, and tracks above maxVideoBitrate are
                        // skipped, so no video track is chosen if every one exceeds it.
                        if (videoTrack.bitrate <= track.bitrate && track.bitrate <= maxVideoBitrate) {
                            videoTrack = track
                        }
                    }
                    // Keep the widest image track
                    is ImageTrack -> {
                        // Strict comparison keeps the first of equally wide tracks.
                        if (track.width > highestResolution.width) {
                            highestResolution = track
                        }
                    }
                    else -> Unit
                }
            }
            // Ensure there is some level of resolution before adding.
            if (highestResolution.width != Integer.MIN_VALUE) {
                add(highestResolution)
            }
            // Only add a video track if one was selected.
            if (videoTrack.bitrate != Integer.MIN_VALUE) {
                add(videoTrack)
            }
        }.let { tracks ->
            selection.onComplete(tracks)
        }
    }
}
