/*
 * Closed set of URL destinations: the web view, Chrome tabs, or a login redirect carrying its Uri.
 */
package com.sky.sport.web.domain

import android.net.Uri

sealed interface UrlContentDestination {
    data object WithinWebView : UrlContentDestination
    data object ToChromeTabs : UrlContentDestination
    data class LoginRedirectUri(val uri: Uri) : UrlContentDestination
}
