/*
 * Logs the url, then asks the view model to retry loading the web link content for it.
 */
package com.sky.sport.web.ui

import com.sky.sport.web.viewmodel.WebLinkComponentViewModel
import com.sky.sports.logging.data.Log

internal suspend fun retryWebLinkCoroutine(
    url: String,
    webLinkViewModel: WebLinkComponentViewModel
) {
    Log.d("Launching web component with url: $url")
    webLinkViewModel.retryWebLinkComponentContent(url)
}
