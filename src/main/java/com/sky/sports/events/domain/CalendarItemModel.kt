/*
 * Serializable model for one calendar day entry; Keep stops code shrinking from stripping it.
 */
package com.sky.sports.events.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only date is a var, so it can be reassigned after creation.
 */
@Serializable
@Keep
data class CalendarItemModel(
    val index: Int,
    val nameDay: String,
    val month: String,
    var date: DateSelected,
    val dateUrlParam: String,
    val isToday: Boolean,
    val accessibility: String,
)
