/*
 * Logs the user out, clears auth cookies and then records a page view, in that order, using
 * collaborators taken from the modal view model.
 */
package app.login.auth

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.login.viewmodel.LoginModalViewModel

class LogoutCoroutine(
    private val viewModel: LoginModalViewModel,
    private val onLoggedOut: () -> Unit,
    private val analytics: Analytics,
    private val pageName: String,
    private val pageTitle: String
) {

    suspend operator fun invoke() {
        val userRepository = viewModel.userRepository
        // onLoggedOut is handed to logout rather than being called directly here.
        userRepository.logout(onLoggedOut)
        val authCookieManager = viewModel.authCookieManager
        authCookieManager.clearCookies()

        viewModel.analyticsTracker.trackPageView(
            analytics,
            pageName,
            pageTitle
        )
    }
}
