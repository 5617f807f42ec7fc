/*
 * Serializable web screen description; every field has a default, Analytics.EMPTY or an empty
 * string, so decoding accepts payloads that omit any field.
 */
package com.sky.sport.screen.domain

import androidx.annotation.Keep

import com.sky.sport.analytics.domain.Analytics

import kotlinx.serialization.Serializable

@Serializable
@Keep
public data class WebScreen(
    val analytics: Analytics = Analytics.EMPTY,
    val type: String = "",
    val title: String = "",
    val content: String = ""
)
