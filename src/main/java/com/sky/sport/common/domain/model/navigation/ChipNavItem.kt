/*
 * Serializable navigation entry pairing label text with a header, content item, analytics and an
 * optional deeplink identifier.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
data class ChipNavItem(
    val text: String,
    val header: NavigationHeader,
    val content: NavigationItem,
    override val analytics: Analytics,
    @Transient
    override var navigationSlug: NavigationSlug = NavigationSlug(),
    override val deeplinkIdentifier: String? = null
) : NavigationSlugDelegate, AnalyticsDelegate, DeepLinkIdentifierDelegate
