/*
 * Produces a new WebClientState on each call from the captured url and privacy-policy title and
 * labels, passing null as the second argument.
 */
package com.sky.sport.coreui.ui

import com.sky.sport.web.ui.WebClientState

internal class WebClientStateFactory(
    private val url: String,
    private val privacyPolicyTitle: String,
    private val privacyPolicyAcceptLabel: String,
    private val privacyPolicyDeclineLabel: String
) : () -> WebClientState {
    override fun invoke(): WebClientState = WebClientState(
        url,
        null,
        privacyPolicyTitle,
        privacyPolicyAcceptLabel,
        privacyPolicyDeclineLabel
    )
}
