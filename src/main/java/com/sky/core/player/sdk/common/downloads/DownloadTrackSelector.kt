package com.sky.core.player.sdk.common.downloads

import com.sky.core.player.sdk.common.Completable

/**
 * An interface for selecting the media to download (including image thumbnails) - see [DownloadOptions.trackSelector].
 */
public interface DownloadTrackSelector {

    /**
     * Called once track information is known. The implementation must call complete on [selection] with a list of [Track]s to include in the download.
     * These must be selected from the [Track]s that are passed to this method.
     *
     * @param tracks A list of [Track]s to chose from.
     * @param selection A [Completable] which nust be called to initiate the download.
     */
    public fun onTrackSelectionRequested(tracks: Set<Track>, selection: Completable<Set<Track>, Exception>)
}
