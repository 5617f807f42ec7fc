/*
 * Serializable pair of optional phone and tablet background image assets, each null when absent.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GetStartedContent(
    val phone: BackgroundImageAssets? = null,
    val tablet: BackgroundImageAssets? = null
)
