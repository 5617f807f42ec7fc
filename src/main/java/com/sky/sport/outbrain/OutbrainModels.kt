/*
 * Bundles seven string values into one data class that kotlinx.serialization can encode and
 * decode, kept intact during code shrinking.
 */
package com.sky.sport.outbrain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails whenever any of the seven keys is missing.
 */
@Serializable
@Keep
data class OutbrainModels(
    val territory: String,
    val os: String,
    val deviceType: String,
    val userIdentifier: String,
    val appVersion: String,
    val consentString: String,
    val orientation: String,
)
