/*
 * Holds the web view's addresses and analytics value as Compose snapshot state, so reads during
 * composition are tracked and each assignment recomposes those readers.
 */
package com.sky.sport.web.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class WebClientState(
    url: String,
    baseUrl: String?,
    loginUrl: String? = null,
    signUpUrl : String? = null,
    analytics: String? = null,
) {
    var url by mutableStateOf(url)
    var baseUrl by mutableStateOf(baseUrl)
    var loginUrl by mutableStateOf(loginUrl)
    var signUpUrl by mutableStateOf(signUpUrl)
    var analytics by mutableStateOf(analytics)
}
