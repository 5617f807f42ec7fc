/*
 * Names the scroll directions a WebView can report, with NONE for no direction.
 */
package com.sky.sport.web.viewmodel

enum class WebViewScrollDirection {
    NONE,
    SCROLL_DOWN,
    SCROLL_UP,
}
