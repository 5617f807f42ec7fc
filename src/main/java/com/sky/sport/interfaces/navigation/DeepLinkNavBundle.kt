/*
 * Pairs a navigation bundle with deep-link analytics; stream path defaults to empty.
 */
package com.sky.sport.interfaces.navigation

import com.sky.sport.analytics.domain.Analytics

data class DeepLinkNavBundle(
    val navigationBundle: NavigationBundle,
    val deepLinkAnalytics: Analytics,
    val streamPath: List<String> = listOf(),
)
