/*
 * Enumerates four OVP download states, visible only inside this module.
 */
package com.sky.core.player.sdk.common.downloads

internal enum class OvpDownloadState {
    DownloadInProgress,
    Downloaded,
    PendingCancellation,
    PendingDelete
}
