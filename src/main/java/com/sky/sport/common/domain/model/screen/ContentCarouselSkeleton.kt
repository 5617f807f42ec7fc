/*
 * Models a carousel skeleton for kotlinx.serialization, grouping layout, header, body and
 * close-button parts with a skeleton count.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic decoding, "carousel" names this type, and the JSON key "skeletonCount" fills
 * count.
 */
@SerialName("carousel")
@Serializable
@Keep
data class ContentCarouselSkeleton(
    val layout: CarouselLayout,
    @SerialName("skeletonCount")
    val count: Int,
    val header: CarouselHeader,
    val body: CarouselBody,
    val closeButton: CarouselClose
)
