/*
 * Serializable list of search header items under the serial name "masthead"; missing items decode
 * as empty.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("masthead")
@Keep
data class Masthead(
    val items: List<SearchHeader> = listOf()
)
