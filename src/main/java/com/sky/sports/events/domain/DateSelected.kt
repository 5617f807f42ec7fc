/*
 * Serializable day entry whose offset and selection flag can be reassigned, unlike the day number.
 */
package com.sky.sports.events.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DateSelected(
    val numberDay: String,
    var dayOffset: String,
    var isSelected: Boolean
)
