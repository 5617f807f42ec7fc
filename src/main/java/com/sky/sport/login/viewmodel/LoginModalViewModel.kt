/*
 * Backs a login modal by holding its content in the shared modal repository, deciding from its
 * actions what kind of modal it is, building login and sign-up routes that carry analytics, and
 * running logout. Modal content lives in the repository, so other holders of that repository see
 * the same value. Logout runs in viewModelScope, and its analytics, user deletion and cookie
 * clearing happen only after the repository's logout returns without throwing.
 */
package com.sky.sport.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.domain.ModalRepository
import com.sky.sport.interfaces.login.AuthCookieManager
import com.sky.sport.login.LoginContract
import com.sky.sport.login.domain.UserRepository
import com.sky.sport.navigation.Destinations
import java.net.URLEncoder
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class LoginModalViewModel(
    internal val authCookieManager: AuthCookieManager,
    internal val userRepository: UserRepository,
    internal val analyticsTracker: AnalyticsTrackerContract,
    private val modalRepository: ModalRepository,
    private val json: Json
) : ViewModel(),
    LoginContract {

    override fun clearModalContent() {
        modalRepository.clearModalContent()
    }

    override val modalContent: ModalContent?
        get() = modalRepository.getModalContent()

    override fun setModalContent(modalContent: ModalContent) {
        modalRepository.setModalContent(modalContent)
    }

    /**
     * True if any action's sub-action is Login, SignIn or SignUp; an empty list gives false.
     */
    override fun isLoginModal(actions: List<ModalContent.Action>): Boolean {
        val actionList = actions.map { it?.action }
        return actionList.contains(ModalContent.SubAction.Login) ||
                actionList.contains(ModalContent.SubAction.SignIn) ||
                actionList.contains(ModalContent.SubAction.SignUp)
    }

    /**
     * True only when some action has type Dismiss, so an empty list gives false.
     */
    override fun isEntitlementModal(actions: List<ModalContent.Action>): Boolean {
        val actionList = actions.map { it?.type }
        return actionList.contains(ModalContent.SubType.Dismiss)
    }

    override fun onLogin(analytics: Analytics?, navigateToRoute: (String) -> Unit) {
        val analyticsJson: String? = analytics?.let {
            json.encodeToString(it)
        }
        // The "{analytics}" placeholder gets URL-encoded JSON so that braces and quotes survive
        // inside a route; with null analytics the string "{}" is encoded, giving "%7B%7D".
        val destination = Destinations.Login.route.replace(
            oldValue = "{analytics}",
            newValue = URLEncoder.encode(
                analyticsJson ?: "{}",
                Charsets.UTF_8.name(),
            ),
        )
        navigateToRoute(destination)
    }

    override fun onLogout(
        analyticsClickId: String,
        analyticsEventType: String,
        clearOttToken: () -> Unit
    ) {
        // Built before the coroutine starts, with the logout label passed twice and empty strings
        // in every other slot.
        val analyticsData = analyticsTracker.createCustomAnalyticsInfo(
            "",
            "SportApp:more:Logout",
            "SportApp:more:Logout",
            "",
            "",
            "",
            "",
            "",
        )
        // The repository clears the OTT token first, whatever follows. Analytics, preference
        // clearing and login cookie deletion only happen after a successful logout.
        viewModelScope.launch {
            // runCatching turns any exception from logout into a failure, so a failed logout skips
            // the tracking and cleanup below instead of ending the coroutine with an error.
            val isLogoutSuccessful = runCatching { userRepository.logout(clearOttToken) }.isSuccess
            if (isLogoutSuccessful) {
                analyticsTracker.trackComponentViewed(
                    analyticsData,
                    analyticsEventType,
                    analyticsClickId,
                    "Logout"
                )
                userRepository.delete()
                authCookieManager.clearCookies()
            }
        }
    }

    override fun onSignUp(analytics: Analytics?, navigateToRoute: (String) -> Unit) {
        val analyticsJson: String? = analytics?.let {
            json.encodeToString(it)
        }
        // Same route building as onLogin, but on the sign-up route.
        val destination = Destinations.SignUp.route.replace(
            oldValue = "{analytics}",
            newValue = URLEncoder.encode(
                analyticsJson ?: "{}",
                Charsets.UTF_8.name(),
            ),
        )
        navigateToRoute(destination)
    }

}
