/*
 * Heartbeat settings: target URL, delay between beats in milliseconds, and failures tolerated
 * before stopping.
 */
package com.sky.sps.api.heartbeat

data class SpsHeartbeatParams(
    val url: String,
    val frequencyMs: Int,
    val allowedMissed: Int
)
