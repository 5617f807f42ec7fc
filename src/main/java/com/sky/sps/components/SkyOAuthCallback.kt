/*
 * Callback interface with two outcomes: a possibly null token, or an error.
 */
package com.sky.sps.components

interface SkyOAuthCallback {
    fun onTokenAvailable(oAuthToken: String?)
    fun onOAuthError()
}
