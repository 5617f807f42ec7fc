/*
 * Handles a tap on a carousel item. It always records the item in the shared component Ref, which
 * CarouselPositionHandler reads and clears later. For Tile items only, it pushes the tile's URL
 * onto the navigation stack with analytics re-parented to the current page. It also sends a
 * tile-click interaction and marks the more button as not viewed.
 */
package com.sky.sport.web.ui

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.web.domain.NavigationStackModel
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.viewmodel.WebViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class TileSelectionHandler(private val helper: WebHelper,
                           private val viewModel: WebViewModel,
                           private val selectedComponentRef: Ref.ObjectRef<Component?>,
                           private val titleRef: Ref.ObjectRef<String>,
                           private val scope: CoroutineScope) : Function1<Component, Unit> {
    override fun invoke(selectedTile: Component) {
        // Stored before the Tile check, so a non-tile selection still replaces any earlier pick.
        selectedComponentRef.element = selectedTile

        if (selectedTile is Component.Tile) {
            val analytics = helper.webViewNavigationStack().peek().analytics
            // The parent is read before the push below, so it is the page on which the tile was
            // chosen, not the tile's own entry.
            val newAnalytics = selectedTile.analytics.replaceRecommendationHierarchyAnalyticsWithParent(
                    parentAnalytics = helper.webViewNavigationStack().peek().analytics
            )


            // A tile without a usable URL pushes nothing, but the click event and the button reset
            // below still happen.
            getURLFromComponentTileLink(selectedTile)?.let {
                helper.onWebArticlesNavigation(
                        data = NavigationStackModel(it, newAnalytics), isSeedArticle = false
                )
            }

            // An empty title falls back to the current page's contentList as the heading.
            viewModel.userInteractionsMoreButtonCarousel(
                    coroutineScope = scope,
                    moreButtonClick = false,
                    closeButtonClick = false,
                    carouselTileClick = true,
                    analytics = analytics.copy(
                            recommendationHierarchyHeading = titleRef.element.ifEmpty { analytics.contentList }),
            )
            helper.setMoreButtonViewedState(false)
        }
    }
}
