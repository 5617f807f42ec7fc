/*
 * A serializable top navigation entry that pairs a label with its NavigationItem content and
 * exposes optional analytics and a deeplink identifier through delegate interfaces.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serialization skips navigationSlug, so decoded items start with a default NavigationSlug; it is
 * a var so it can be set afterwards.
 */
@Serializable
@Keep
data class TopNavItem(
    val text: String,
    val content: NavigationItem,
    @Transient
    override var navigationSlug: NavigationSlug = NavigationSlug(),
    override val analytics: Analytics? = null,
    override val deeplinkIdentifier: String? = null,
) : NavigationSlugDelegate, AnalyticsDelegate, DeepLinkIdentifierDelegate
