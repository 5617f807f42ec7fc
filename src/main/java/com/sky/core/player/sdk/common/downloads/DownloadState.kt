package com.sky.core.player.sdk.common.downloads

/**
 * Enumeration of the current download state.
 */
public enum class DownloadState {
    /**
     * The download has been requested.
     */
    Initialising,

    /**
     * The download has been queued
     */
    Queued,

    /**
     * The download has been paused.
     */
    Paused,

    /**
     * The download is waiting for the network.
     */
    WaitingForNetwork,

    /**
     * The download is running.
     */
    Downloading,

    /**
     * Tha download has been completed.
     */
    Downloaded,

    /**
     * The download has failed.
     */
    Failed,

    /**
     * The download has been marked for deletion.
     */
    Deleted,

    /**
     * The download (viewing of it) has expired.
     */
    Expired,
    ;

    internal fun isEndState() = endStates.contains(this)

    companion object {
        // Only these count as end states; Paused, WaitingForNetwork and Deleted do not.
        private val endStates = listOf(Downloaded, Failed, Expired)
    }
}
