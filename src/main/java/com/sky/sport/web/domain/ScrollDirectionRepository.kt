/*
 * Contract holding the web view's scroll direction, exposed as a mutable state flow and through a
 * getter and setter.
 */
package com.sky.sport.web.domain

import com.sky.sport.web.viewmodel.WebViewScrollDirection
import kotlinx.coroutines.flow.MutableStateFlow

interface ScrollDirectionRepository {

    val scrollDirectionFlow: MutableStateFlow<WebViewScrollDirection>
    fun getScrollDirection(): WebViewScrollDirection

    fun setScrollDirection(direction: WebViewScrollDirection)
}
