package com.sky.sport.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.interfaces.StreamingInitialisationManager
import com.sky.sport.login.domain.LoginJourneyRepository
import com.sky.sport.login.domain.UserRepository
import com.sky.sports.logging.data.Log
import java.util.UUID
import kotlinx.coroutines.launch

class LoginViewModel internal constructor(
    private val loginJourneyRepository: LoginJourneyRepository,
    internal val userRepository: UserRepository,
    private val streamingInitialisationManager: StreamingInitialisationManager
) : ViewModel() {

    fun initialiseSpsApi() {
        streamingInitialisationManager.initialiseSPS(viewModelScope)
    }

    /**
     * All three params must be non-null. If any is missing, the failure is logged and the callback
     * gets false straight away. Otherwise the callback gets true once the repository's login has
     * failed, false once it has succeeded.
     */
    fun onDualPhaseLoginRedirectReceived(
        tokenUrl: String?,
        loginStateParam: String?,
        loginCodeParam: String?,
        onLoginRedirectHandled: (Boolean) -> Any,
    ) {
        val loginState = loginStateParam?.let { runCatching { UUID.fromString(it) }.getOrNull() }
        if (loginCodeParam != null && loginState != null && tokenUrl != null) {
            viewModelScope.launch {
                onLoginRedirectHandled(!userRepository.login(tokenUrl, loginCodeParam, loginState))
                // SPS starts for the signed-in user as at a signed-in start; after a failed login it does nothing.
                initialiseSpsApi()
            }
        } else {
            reportInvalidRedirectUriData(loginCodeParam, loginStateParam)
            onLoginRedirectHandled(false)
        }
    }
    private fun reportInvalidRedirectUriData(loginCodeParam: String?, loginStateParam: String?) {
        // The login code is a credential, so only its presence is logged
        val message = """
                    Invalid params obtained from Login Redirect Uri:
                    loginCodeParam: ${loginCodeParam?.let { "[present]" }}
                    loginStateParam: $loginStateParam
            """.trimIndent()

        Log.e(message)
    }

    /**
     * Only the access token is required; a null wholesale provider token is passed on as is.
     */
    fun onSinglePhaseLoginRedirectReceived(
        accessToken: String?,
        wholesaleProviderToken: String?,
        onLoginRedirectHandled: (Boolean) -> Any
    ) {
        if (accessToken == null) {
            reportInvalidRedirectUriData()
            onLoginRedirectHandled(false)
        } else {
            viewModelScope.launch {
                onLoginRedirectHandled(!userRepository.login(accessToken, wholesaleProviderToken))
                // SPS starts for the signed-in user as at a signed-in start.
                initialiseSpsApi()
            }
        }
    }

    private fun reportInvalidRedirectUriData() {
        Log.e("Invalid access token obtained from Login Redirect Uri")
    }

    /**
     * The ID is returned before the journey start has run. It is the same ID given to the
     * repository, and the launch is cancelled if the ViewModel is cleared first.
     */
    fun startLoginJourney(): UUID {
        val attemptUuid = UUID.randomUUID()

        viewModelScope.launch {
            loginJourneyRepository.startLoginJourney(attemptUuid)
        }

        return attemptUuid
    }

}
