package com.sky.sport.config.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Kept through shrinking, it holds a required customer key and an optional gateway URL that is
 * null when absent.
 */
@Serializable
@Keep
data class BffConvivaConfiguration(
  val customerKey: String,
  val gatewayUrl: String? = null,
)
