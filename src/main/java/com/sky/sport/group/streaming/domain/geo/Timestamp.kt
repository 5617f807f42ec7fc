/*
 * Time section of the init payload, which keeps its ISO, timezone and epoch values as plain
 * strings.
 */
package com.sky.sport.group.streaming.domain.geo

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Timestamp(
    val iso: String,
    val timezone: String,
    val epoch: String
)
