package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Constants are serialized by their exact names, so renaming one changes the expected payload.
 * With default decoder settings an unrecognised name fails decoding.
 */
@Keep
@Serializable
enum class TagThemeName {
    SignificanceDefault,
    SignificanceBreaking,
    SignificanceHeroBreaking,
    SignificanceLive,
    SignificanceLivePlay,
    SignificanceSponsored,
    SignificanceTransfer,
    CategorySport,
    CategoryCarouselSport,
    TimestampDefault,
    TimestampBreaking
}
