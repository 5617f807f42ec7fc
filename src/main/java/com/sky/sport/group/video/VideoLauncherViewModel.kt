/*
 * Exposes the access token and wholesale provider code that VideoLauncherImpl needs, reading both
 * synchronously from AuthTokenProvider on each call; either may be null.
 */
package com.sky.sport.group.video

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import com.sky.sport.interfaces.login.AuthTokenProvider

@StabilityInferred(parameters = 0)
class VideoLauncherViewModel(
    private val authTokenProvider: AuthTokenProvider,
) : ViewModel() {

    fun fetchUserOAuthToken(): String? = authTokenProvider.loadAccessTokenSync()
    fun fetchWholesaleProvider(): String? = authTokenProvider.loadWholesaleProviderTokenSync()
}
