/*
 * Builds the function objects used after login. getHandler returns a handler that takes a flag
 * saying whether a real error happened. The handler launches a coroutine that, in turn, may track
 * an error message, resets the sign-in and sign-up analytics state, and navigates up.
 * respondToLoginRedirect returns a LoginRedirectHandler that takes a redirect Uri and a callback
 * that removes the loading screen.
 */
package com.sky.sport.coreui.ui

import android.net.Uri
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.config.AppConfig
import com.sky.sport.login.viewmodel.UserViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val USER_CANCEL = "user_cancel"

private const val ACCESS_DENIED = "access_denied"

/**
 * The handler is returned under its function type, so callers hold it as a plain (Boolean) ->
 * Unit.
 */
internal fun getHandler(
    coroutineScope: CoroutineScope,
    analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    userViewModel: UserViewModel,
    appNavigationViewModel: AppNavigationViewModel,
): (Boolean) -> Unit = LoginResultHandler(
    coroutineScope = coroutineScope,
    appNavigationViewModel = appNavigationViewModel,
    userViewModel = userViewModel,
    analyticsTrackerViewModel = analyticsTrackerViewModel,
)

private class LoginResultHandler(
    private val coroutineScope: CoroutineScope,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val userViewModel: UserViewModel,
    private val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
) : (Boolean) -> Unit {
    // The failure is tracked only when hasRealError is true; the reset and the navigation run in
    // both cases, in this order.
    override fun invoke(hasRealError: Boolean) {
        // Because the work is launched, invoke returns at once and the steps run later on the
        // caller's scope. If that scope is cancelled first, none of them runs.
        coroutineScope.launch {
            if (hasRealError) {
                // A fixed message is reported, with no analytics payload.
                analyticsTrackerViewModel.trackErrorMessageShowToUser(
                    peldaLioAnalytics = null,
                    message = "Failed to complete login on server side.",
                )
            }
            analyticsTrackerViewModel.resetSignInSignUpAnalyticsState()
            // Navigation leaves the login page; the user state follows the repository.
            appNavigationViewModel.navigateUp()
        }
    }
}

/**
 * Callers get the LoginRedirectHandler as a plain function of the redirect Uri and the
 * loading-screen callback.
 */
fun respondToLoginRedirect(
    appConfig: AppConfig,
    coroutineScope: CoroutineScope,
    appNavigationViewModel: AppNavigationViewModel,
    analyticsTrackerViewModel: AnalyticsTrackerViewModel
): (uri: Uri, removeLoadingScreen: () -> Unit) -> Unit =
    LoginRedirectHandler(
        config = appConfig,
        scope = coroutineScope,
        navigationViewModel = appNavigationViewModel,
        analyticsTrackerViewModel = analyticsTrackerViewModel,
    )
