/*
 * Serializable holder for a single URL string, kept by @Keep so code shrinking does not remove it.
 */
package com.sky.sport.config.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Onboarding(val url: String)
