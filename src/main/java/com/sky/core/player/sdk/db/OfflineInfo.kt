package com.sky.core.player.sdk.db

/**
 * A row of the `offline` table: the bookmark and metadata kept for a downloaded asset, keyed by its
 * content id (column `_id`).
 */
data class OfflineInfo(
    val contentId: String,
    val bookmark: Int,
    val timestamp: Long = 0L,
    val metadata: HashMap<String, String>? = null
)
