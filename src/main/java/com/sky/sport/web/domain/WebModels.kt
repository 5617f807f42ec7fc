/*
 * Serializable web page data: content, title, optional links and base URL, plus recommendation
 * drawer items.
 */
package com.sky.sport.web.domain

import androidx.annotation.Keep
import com.sky.sport.screen.domain.RecommendationDrawerItems
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys deserialize without error.
 */
@Serializable
@Keep
data class WebModels(
    val content: String = "",
    val title: String = "",
    val links: WebLinks? = null,
    val baseUrl: String? = null,
    val items: List<RecommendationDrawerItems> = emptyList(),
)
