/*
 * Serializable holder for a share string, kept from code shrinking.
 */
package com.sky.sport.web.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WebLinks(val share: String)
