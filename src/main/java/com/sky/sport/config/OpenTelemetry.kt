/*
 * Serializable holder for one sample rate; decoding input without that field yields 0.0.
 */
package com.sky.sport.config

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OpenTelemetry(
    val sampleRate: Double = 0.0,
)
