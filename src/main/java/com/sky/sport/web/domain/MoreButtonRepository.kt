/*
 * Holds the more button's position and a viewed flag as mutable state flows, plus a setter and a
 * getter that returns a position.
 */
package com.sky.sport.web.domain

import com.sky.sport.screenui.ui.button.MoreLikeThisPosition
import kotlinx.coroutines.flow.MutableStateFlow

interface MoreButtonRepository {
    val moreButtonState: MutableStateFlow<MoreLikeThisPosition>
    fun setMoreButtonState(state: MoreLikeThisPosition)
    fun getMoreButtonViewedState(): MoreLikeThisPosition
    val moreButtonViewedStateFlow: MutableStateFlow<Boolean>
}
