package com.sky.core.player.sdk.db

import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.downloads.OvpDownloadState

/**
 * A row of the `states` table: the download and OVP state of one download, keyed by
 * `transactionId/contentId` (column `_id`), the same key as DownloadItem.uniqueId.
 */
internal data class OfflineState(
    val contentId: String,
    val transactionId: String,
    val assetId: String,
    val url: String,
    val state: DownloadState,
    val ovpState: OvpDownloadState,
    val id: String = "$transactionId/$contentId"
) {
    val uniqueId: String get() = id
}
