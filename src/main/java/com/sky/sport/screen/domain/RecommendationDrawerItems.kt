/*
 * Serializable pair of a floating button and a carousel skeleton. Its serial name,
 * recommendationDrawer, is its type discriminator in polymorphic JSON.
 */
package com.sky.sport.screen.domain

import androidx.annotation.Keep

import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.common.domain.model.screen.FloatingButton

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("recommendationDrawer")
@Keep
data class RecommendationDrawerItems(
    val button: FloatingButton,
    val content: ContentCarouselSkeleton,
)
