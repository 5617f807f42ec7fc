/*
 * Holds a serializable list of search body items.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.peldalio.search.SearchBody
import kotlinx.serialization.Serializable

/**
 * Missing items decode as an empty list.
 */
@Serializable
@Keep
data class Body(
    val items: List<SearchBody> = emptyList()
)
