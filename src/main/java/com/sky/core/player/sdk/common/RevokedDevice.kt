/*
 * Holds one revoked-device entry; only drmType is required, and null or empty fields match any
 * device.
 */
package com.sky.core.player.sdk.common

data class RevokedDevice(
    val ref: String? = null,
    val description: String? = null,
    val drmType: String,
    val manufacturer: String? = null,
    val model: String? = null,
    val device: String? = null,
    val build: String? = null
)
