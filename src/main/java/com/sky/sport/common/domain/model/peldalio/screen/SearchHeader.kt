/*
 * Models a search header as a serializable value whose fields are all optional and default to
 * null.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.NavigationHeaderThemes
import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when the input omits any field.
 */
@Serializable
@Keep
data class SearchHeader(
  val type: PrefsHeaderType? = null,
  val text: String? = null,
  val content: GetStartedContent? = null,
  val theme: NavigationHeaderThemes? = null,
  val showLogo: Boolean? = null,
  val analytics: Analytics? = null,
)
