/*
 * Enumerates design-system component keys; each entry's @SerialName equals its value string, so
 * the serialized form and the value property agree.
 */
package com.sky.sport.config

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
enum class EnabledComponents(val value: String) {
    @SerialName("article-tiles-layout")
    ARTICLE_TILES_LAYOUT("article-tiles-layout"),

    @SerialName("bottom-nav")
    BOTTOM_NAV("bottom-nav"),

    @SerialName("consolidated-scores")
    CONSOLIDATED_SCORES("consolidated-scores"),

    @SerialName("responsive-layout")
    RESPONSIVE_LAYOUT("responsive-layout"),

    @SerialName("screen-styling")
    SCREEN_STYLING("screen-styling"),

    @SerialName("video-tiles")
    VIDEO_TILES("video-tiles"),
}
