package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The URLs of a background image for landscape and portrait orientations.
 */
@Serializable
@Keep
data class BackgroundImageAssets(
    /**
     * The URL of a landscape background asset.
     */
    val landscapeUrl: String,

    /**
     * The URL of a portrait background asset.
     */
    val portraitUrl: String
)
