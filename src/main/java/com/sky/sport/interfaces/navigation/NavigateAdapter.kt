/*
 * Contract taking a Navigate through setup and offering navigation by item, stream link or
 * deep-link data.
 */
package com.sky.sport.interfaces.navigation

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.interfaces.data.dto.DeepLinkData

interface NavigateAdapter {

    fun setup(navigate: Navigate)

    /**
     * Label and analytics may be null here; deep-link analytics are required.
     */
    fun navigate(
        item: NavigationItem,
        label: String?,
        analytics: Analytics?,
        deepLinkAnalytics: Analytics
    )

    /**
     * Stream variant needs a non-null label and a deep-link path.
     */
    fun navigateStream(
        item: Component.Link,
        label: String,
        deepLinkPath: List<String>,
        deepLinkAnalytics: Analytics
    )

    fun navigateById(
        deepLinkData: DeepLinkData
    )
}
