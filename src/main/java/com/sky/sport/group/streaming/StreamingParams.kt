/*
 * Build and environment values that the streaming manager copies into its SPS, vault and video SDK
 * configurations.
 */
package com.sky.sport.group.streaming

import androidx.annotation.Keep

@Keep
data class StreamingParams(
    val territoryHeader: String,
    val applicationId: String,
    val versionName: String,
    val flavor: String,
    val versionCode: String,
    val serverUrl: String,
    val vaultName: String,
    val useHMAC: Boolean,
    val testSPS: Boolean,
)
