/*
 * Serializable list of search header items; a missing list decodes as empty.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Header(
    val items: List<SearchHeader> = listOf()
)
