/*
 * Serializable entry-source details; each field defaults to an empty string when absent from
 * decoded input.
 */
package com.sky.sport.analytics.domain

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("entry")
@Keep
data class Entry(
    val trafficOrigin: String = "",
    val campaign: String = "",
    val link: String = ""
)
