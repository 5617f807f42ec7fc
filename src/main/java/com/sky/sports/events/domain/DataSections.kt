/*
 * Serializable model of a titled section that holds a list of data blocks and optional
 * breakpoints.
 */
package com.sky.sports.events.domain

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.screen.Breakpoints
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to null or an empty list.
 */
@Serializable
@Keep
data class DataSections(
    val title: String? = null,
    val dataBlocks: List<DataBlocks> = emptyList(),
    val breakpoints: Breakpoints? = null
)
