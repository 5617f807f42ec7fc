/*
 * Maps a screen resource to UI. Loading and Error both show the skeletal carousel when a skeleton
 * is given, and show nothing when it is null. Success first passes the analytics content list to
 * onContentList, then renders successContent with the same resource.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.error.ErrorType
import com.sky.sport.screen.domain.Screen

private class ShowRecommendedCarouselLambda(
    val skeleton: ContentCarouselSkeleton?,
    val onContentList: (String) -> Unit,
    val successContent: @Composable (Resource.Success<Screen>) -> Unit,
) {
    @Composable
    public operator fun invoke(screenData: Resource<ErrorType, Screen>) {
        when (screenData) {
            is Resource.Loading -> {
                skeleton?.let {
                    ShowSkeletalCarousel(it)
                }
            }

            is Resource.Error -> {
                skeleton?.let {
                    ShowSkeletalCarousel(it)
                }
            }

            is Resource.Success -> {
                val contentList = screenData.data.analytics.contentList
                // This runs during composition, so each recomposition with a Success calls the
                // callback again.
                onContentList(contentList)
                successContent(screenData)
            }

            else -> Unit
        }
    }
}
