/*
 * Handles a login redirect URI by choosing a flow from config.login. Dual-phase logins pass the
 * state and code parameters to LoginViewModel, single-phase logins first rewrite the URI and check
 * it for errors, and a missing login config does nothing. The view models are fetched from Koin on
 * each call. The callback that getHandler builds from the scope and the analytics, user and
 * navigation view models goes to whichever LoginViewModel method runs. The reload lambda is called
 * only when a single-phase redirect reports a cancellation error.
 */
package com.sky.sport.coreui.ui

import android.net.Uri
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.functional.doNothing
import com.sky.sport.config.AppConfig
import com.sky.sport.config.domain.Login
import com.sky.sport.login.domain.accessTokenParam
import com.sky.sport.login.domain.errorParam
import com.sky.sport.login.domain.loginCodeParam
import com.sky.sport.login.domain.loginStateParam
import com.sky.sport.login.domain.wholesaleProviderParam
import com.sky.sport.login.viewmodel.LoginViewModel
import com.sky.sport.login.viewmodel.UserViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent

internal class LoginRedirectHandler(
    private val config: AppConfig,
    private val scope: CoroutineScope,
    private val navigationViewModel: AppNavigationViewModel,
    private val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
) : (Uri, () -> Unit) -> Unit {
    override fun invoke(loginRedirectUri: Uri, reload: () -> Unit) {
        // The delegated inject resolves LoginViewModel lazily, only when a branch first reads it,
        // while UserViewModel is resolved at once because getHandler needs it on every call.
        val loginViewModel by KoinJavaComponent.inject<LoginViewModel>(LoginViewModel::class.java)
        val userViewModel = KoinJavaComponent.inject<UserViewModel>(UserViewModel::class.java).value
        val handler = getHandler(scope, analyticsTrackerViewModel, userViewModel, navigationViewModel)
        when (config.login) {
            is Login.Dual -> loginViewModel.onDualPhaseLoginRedirectReceived(
                tokenUrl = config.login.tokenUrl,
                loginStateParam = loginRedirectUri.loginStateParam,
                loginCodeParam = loginRedirectUri.loginCodeParam,
                onLoginRedirectHandled = handler
            )
            is Login.Single -> {
                // Transcribe the fragment into query params
                val allParams: Uri = loginRedirectUri.toString().let {
                    if (it.contains("?")) {
                        it.replace("#", "&")
                    } else {
                        it.replace("#", "?")
                    }
                }.let {
                    Uri.parse(it)
                }
                val errorParam = allParams.errorParam
                // Only access_denied and user_cancel trigger a reload; any other error value, or
                // no error at all, goes on to normal single-phase processing.
                if (errorParam != null && errorParam in listOf("access_denied", "user_cancel")) {
                    reload()
                } else {
                    // If we are here no user cancelled and we can process the login as per normal
                    loginViewModel.onSinglePhaseLoginRedirectReceived(allParams.accessTokenParam, allParams.wholesaleProviderParam, handler)
                }
            }
            null -> doNothing("With No login values passed from bff there should be no login journeys to handle")
        }
    }
}
