/*
 * Turns position changes of the recommendations carousel into actions. Every change records
 * whether the menu is fully open. FinishOnCloseAction sends a close-button interaction.
 * FinishOnTileAction hides the carousel and loads the article of the tile that
 * TileSelectionHandler stored in the shared component Ref. Both finish states read analytics from
 * the top of the web navigation stack, so that stack must be non-empty by then.
 */
package com.sky.sport.web.ui

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.carouselList.CarouselListPosition
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.viewmodel.WebViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class CarouselPositionHandler(private val helper: WebHelper,
                              private val viewModel: WebViewModel,
                              private val titleRef: Ref.ObjectRef<String>,
                              private val selectedComponentRef: Ref.ObjectRef<Component?>,
                              private val scope: CoroutineScope) : Function1<CarouselListPosition, Unit> {
    override fun invoke(state: CarouselListPosition): Unit {
        // Only Start counts as fully open, so every other position clears the flag, including both
        // finish states.
        val full: Boolean = state == CarouselListPosition.Start
        helper.carouselMenuFullyOpened = full

        if (state == CarouselListPosition.FinishOnCloseAction) {
            val parentAnalytics: Analytics = helper.webViewNavigationStack().peek().analytics
            viewModel.userInteractionsMoreButtonCarousel(
                    coroutineScope = scope,
                    moreButtonClick = false,
                    closeButtonClick = true,
                    carouselTileClick = false,
                    analytics = parentAnalytics.copy(recommendationHierarchyHeading = titleRef.element.ifEmpty {
                        helper.webViewNavigationStack().peek().analytics.contentList
                    })
            )
        } else if (state == CarouselListPosition.FinishOnTileAction) {
            helper.setCarouselVisibility(visible = false)
            // Non-Tile selections, and tiles whose link yields no URL, load nothing and send no
            // page-view event.
            selectedComponentRef.element?.takeIf { it is Component.Tile }?.let { tile ->
                getURLFromComponentTileLink(tile)?.let { url ->
                    viewModel.fetchWebContent(url = url)
                    viewModel.sendTrackingEventCarouselArticlePageViewed(
                            coroutineScope = scope,
                            analytics = helper.webViewNavigationStack().peek().analytics,
                    )
                }
            }
            // Cleared on every tile finish, even when nothing loaded, so a later finish cannot
            // reload a stale pick.
            selectedComponentRef.element = null
        }
    }
}
