/*
 * Carries a screen's required title and subtitle as one serializable value.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ScreenData(
  val title: String,
  val subtitle: String,
)
