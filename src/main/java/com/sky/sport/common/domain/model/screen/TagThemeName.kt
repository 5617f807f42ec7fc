package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Constants are serialized by their wire names, so renaming one leaves the expected payload
 * unchanged. With default decoder settings an unrecognised name fails decoding.
 */
@Keep
@Serializable
enum class TagThemeName {
    @SerialName("significance-default") SignificanceDefault,
    @SerialName("significance-breaking") SignificanceBreaking,
    @SerialName("significance-hero-tile-breaking") SignificanceHeroBreaking,
    @SerialName("significance-live") SignificanceLive,
    @SerialName("significance-live-play") SignificanceLivePlay,
    @SerialName("significance-sponsored") SignificanceSponsored,
    @SerialName("significance-transfer") SignificanceTransfer,
    @SerialName("category-sport") CategorySport,
    @SerialName("category-carousel-sport") CategoryCarouselSport,
    @SerialName("timestamp-default") TimestampDefault,
    @SerialName("timestamp-breaking") TimestampBreaking
}
