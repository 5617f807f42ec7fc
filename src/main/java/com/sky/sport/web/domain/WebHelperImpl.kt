/*
 * Holds the shared state of a web article screen, such as orientation, the app-back flag, UI
 * visibility, scroll direction, carousel and more-button state, in state flows, plus a stack of
 * navigation entries. Callers feed in measurements through setDeviceHeight and
 * setOutbrainDivPosition, and handleVisiblityOnOutbrain compares them to decide whether the more
 * button and carousel stay active. Hiding UI components, calling init while they are hidden, and
 * resetParams all lead to resetMoreButton, which returns each more-button flow to its starting
 * value. resetParams also empties the stack. Navigation pushes a non-null entry and pops on null.
 */
package com.sky.sport.web.domain

import android.content.res.Configuration
import com.sky.sport.screenui.ui.button.MoreLikeThisPosition
import com.sky.sport.web.viewmodel.WebViewScrollDirection
import java.util.Stack
import kotlinx.coroutines.flow.MutableStateFlow

class WebHelperImpl : WebHelper {

    /**
     * Navigation history of the web view; the top entry is the current one.
     */
    private val webViewNavigationStack: Stack<NavigationStackModel> =
        Stack<NavigationStackModel>()
    override val deviceOrientation: MutableStateFlow<Int> = MutableStateFlow(Configuration.ORIENTATION_PORTRAIT)
    override val onAppBack: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override var uiComponentsVisible: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Private and only written through setDeviceHeight; 0 means not yet measured, and
     * resetMoreButton puts it back to 0.
     */
    private val deviceHeight: MutableStateFlow<Int> = MutableStateFlow(0)
    override var outbrainDivTopPosition: MutableStateFlow<Float> = MutableStateFlow(0f)
    override var scrollDirectionFlow: MutableStateFlow<WebViewScrollDirection> =
        MutableStateFlow(WebViewScrollDirection.NONE)
    override var carouselVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override var carouselMenuFullyOpened: Boolean = false

    override var moreButtonState: MutableStateFlow<MoreLikeThisPosition> =
        MutableStateFlow(MoreLikeThisPosition.Finish)

    override var moreButtonViewedStateFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    override var moreButtonAnimationDelay: Long = 60

    override fun getMoreButtonViewedState(): MoreLikeThisPosition = moreButtonState.value

    override fun getScrollDirection(): WebViewScrollDirection = scrollDirectionFlow.value

    override fun setMoreButtonState(state: MoreLikeThisPosition) {
        moreButtonState.value = state
    }

    override fun setMoreButtonViewedState(state: Boolean) {
        moreButtonViewedStateFlow.value = state
    }

    override fun setScrollDirection(direction: WebViewScrollDirection) {
        scrollDirectionFlow.value = direction
    }

    override fun getUIComponentsVisible(): Boolean = uiComponentsVisible.value

    // Once the Outbrain block starts within the device height, the more button is hidden.
    override fun handleVisiblityOnOutbrain() {
        // Example: a top of 800 with a height of 1920 hides the button and the carousel, while
        // 2500 gives SCROLL_DOWN. After a reset both values are 0, and 0 < 0 is false, so that
        // case also gives SCROLL_DOWN.
        when {
            outbrainDivTopPosition.value < deviceHeight.value -> {
                setScrollDirection(WebViewScrollDirection.NONE)
                setMoreButtonState(MoreLikeThisPosition.Finish)
                setCarouselVisibility(false)
            }
            else -> {
                setScrollDirection(WebViewScrollDirection.SCROLL_DOWN)
            }
        }
    }

    override fun init(orientation: Int) {
        // Visible components record the new orientation; hidden ones reset the more-button state
        // instead.
        when {
            getUIComponentsVisible() -> {
                setDeviceOrientation(orientation = orientation)
            }
            getUIComponentsVisible().not() -> {
                resetMoreButton()
            }
        }
    }

    override fun onRecommendedTileBackHandler(orientation: Int) {
        // A null entry pops the current article, if any, before the button and scroll state are
        // reset.
        onWebArticlesNavigation(null, false)
        setMoreButtonState(MoreLikeThisPosition.Finish)
        setScrollDirection(WebViewScrollDirection.NONE)
    }

    override fun onWebArticlesNavigation(data: NavigationStackModel?, isSeedArticle: Boolean) {
        // The push-or-pop choice depends only on whether data is null; isSeedArticle does not
        // change the result.
        updateWebViewNavigationStack(data, data != null)
    }

    override fun resetApplicationBack() {
        onAppBack.value = false
    }

    override fun resetMoreButton() {
        setDeviceHeight(0)
        setOutbrainDivPosition(0f)
        setScrollDirection(WebViewScrollDirection.NONE)
        setCarouselVisibility(false)
        setMoreButtonState(MoreLikeThisPosition.Finish)
        setMoreButtonViewedState(false)
    }

    override fun resetParams() {
        resetMoreButton()
        webViewNavigationStack.clear()
    }

    override fun setApplicationBack(isBack: Boolean) {
        onAppBack.value = isBack
    }

    override fun setCarouselVisibility(visible: Boolean) {
        carouselVisible.value = visible
    }

    override fun setDeviceHeight(height: Int) {
        deviceHeight.value = height
    }

    override fun setDeviceOrientation(orientation: Int) {
        this.deviceOrientation.value = orientation
    }

    override fun setOutbrainDivPosition(position: Float) {
        outbrainDivTopPosition.value = position
    }

    override fun setUIComponentsVisible(visible: Boolean) {
        uiComponentsVisible.value = visible
        // Only hiding has side effects; showing the components again leaves the more-button state
        // as it was.
        when {
            getUIComponentsVisible().not() -> {
                resetMoreButton()
            }
        }
    }

    override fun updateWebViewNavigationStack(data: NavigationStackModel?, isPush: Boolean) {
        when {
            isPush -> {
                webViewNavigationStack.push(data)
            }
            // Stack.pop on an empty stack throws EmptyStackException, so this guard turns a pop on
            // an empty stack into a no-op.
            !isPush && webViewNavigationStack.isNotEmpty() -> {
                webViewNavigationStack.pop()
            }
        }
    }

    /**
     * True only with at least two entries, that is, when an entry sits below the current one.
     */
    override fun webViewNavStackHasManyChilds(): Boolean = webViewNavigationStack().size > 1

    /**
     * Returns the live field, so any change a caller makes alters this helper's history.
     */
    override fun webViewNavigationStack(): Stack<NavigationStackModel> = webViewNavigationStack
}
