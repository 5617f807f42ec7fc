/*
 * Holds the confirmed IDs and per-ID errors from a batch download deletion.
 */
package com.sky.core.player.sdk.common.ovp

data class DeleteBatchDownloadsResponse(
    var confirmed: List<String>,
    var errors: Map<String, Error>,
)
