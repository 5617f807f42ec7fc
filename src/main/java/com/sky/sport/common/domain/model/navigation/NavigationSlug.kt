package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * [NavigationSlug] holds a mutable navigation slug. The slug is transient, so it is never
 * serialized and is empty after deserialization.
 *
 * Screens that set a slug do so through [NavigationSlugDelegate]. */

@Keep
@Serializable
data class NavigationSlug (@Transient var slug: String = "")
