/*
 * Reacts to scrolling of a WebView. On each change it runs evaluateOutbrainDivTopPosition, records
 * the vertical direction in WebHelper, and then lets WebHelper update visibility.
 */
package com.sky.sport.web.ui

import android.view.View
import android.webkit.WebView
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.viewmodel.WebViewScrollDirection

internal class WebScrollListener(
    private val webView: WebView,
    private val webHelper: WebHelper
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        evaluateOutbrainDivTopPosition(webView, webHelper)

        // Equal positions, as in a purely horizontal scroll, leave the last recorded direction
        // unchanged; for example, scrollY 80 after 120 records SCROLL_UP.
        if (scrollY > oldScrollY) {
            webHelper.setScrollDirection(WebViewScrollDirection.SCROLL_DOWN)
        }
        if (scrollY < oldScrollY) {
            webHelper.setScrollDirection(WebViewScrollDirection.SCROLL_UP)
        }

        webHelper.handleVisiblityOnOutbrain()
    }

}
