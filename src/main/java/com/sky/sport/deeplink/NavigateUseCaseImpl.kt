package com.sky.sport.deeplink

import com.sky.sport.interfaces.data.dto.DeepLinkData
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.data.dto.DeepLinkTypeDto
import com.sky.sport.interfaces.navigation.NavigateAdapter
import com.sky.sport.interfaces.navigation.NavigateUseCase

/**
 * Navigates the UI with the [DeepLinkDto] parameter
 */
class NavigateUseCaseImpl(
    private val navigateAdapter: NavigateAdapter,
) : NavigateUseCase {

    /**
     * Each kind goes to its own adapter call. All of them pass deepLinkDto.analytics as the deep-link
     * analytics, while articles also pass their own analytics.
     */
    override operator fun invoke(deepLinkDto: DeepLinkDto) {
        when (val deepLink = deepLinkDto.deepLink) {
            is DeepLinkTypeDto.ArticleNotificationContentDto ->
                navigateAdapter.navigate(
                    item = deepLink.link,
                    label = null,
                    analytics = deepLink.analytics,
                    deepLinkAnalytics = deepLinkDto.analytics
                )

            is DeepLinkTypeDto.StreamDto ->
                navigateAdapter.navigateStream(
                    item = deepLink.link,
                    label = deepLink.title,
                    deepLinkPath = deepLink.path,
                    deepLinkAnalytics = deepLinkDto.analytics
                )

            is DeepLinkTypeDto.DeepLinkId -> {
                // Only the path and the outer analytics reach the adapter here.
                navigateAdapter.navigateById(DeepLinkData(deepLink.path, deepLinkDto.analytics))
            }
        }
    }
}
