/*
 * Turns UI events into analytics calls. Each send method checks or builds an Analytics, then
 * launches a coroutine in viewModelScope on the injected dispatcher that calls the matching
 * tracker method, so callers return at once and unfinished calls are cancelled when the ViewModel
 * is cleared. clickIdForAction and eventTypeForAction map an action string to the click id and
 * event type that are passed along. Separately, a state flow holds the latest sign-in/sign-up
 * result as a (String, Analytics) pair, which updateSignInSignUpCompletedAnalytics sets and
 * resetSignInSignUpAnalyticsState clears.
 */
package com.sky.sport.analyticsui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.AnalyticsContract

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A ViewModel that sends analytics tracking events and holds the sign-in/sign-up analytics state.
 * analyticsTracker contract is exposed publicly, so that it can be utilised by other implementation classes
 */
class AnalyticsTrackerViewModel(
    val analyticsTracker: AnalyticsTrackerContract,
    private val coroutineDispatcher: CoroutineDispatcher
) : ViewModel(), AnalyticsContract {

    /**
     * Starts as (null, null), the same value that resetSignInSignUpAnalyticsState restores.
     */
    private val signInSignUpAnalytics = MutableStateFlow<Pair<String?, Analytics?>>(Pair(null,null))
    /**
     * This exposes the same MutableStateFlow instance rather than a read-only view, so outside
     * code can also set or update the pair directly.
     */
    val signInSignUpAnalyticsState: MutableStateFlow<Pair<String?, Analytics?>> = signInSignUpAnalytics

    override fun resetSignInSignUpAnalyticsState() {
        signInSignUpAnalytics.update {
            Pair(null,null)
        }
    }

    /**
     * The lambda ignores the previous value, so this acts as a plain assignment and repeated calls
     * keep only the last pair.
     */
    override fun updateSignInSignUpCompletedAnalytics(analyticsPair: Pair<String, Analytics>) {
        signInSignUpAnalytics.update {
            analyticsPair
        }
    }

    /**
     * Tracking analytics page view on navigation
     */
    override fun sendTrackingPageViewOnNavigate(analytics: Analytics?) {
        // A null analytics sends nothing and starts no coroutine; clickIdForAction(null) gives
        // "content list impression" as the click id.
        if (analytics != null) {
            viewModelScope.launch(coroutineDispatcher) {
                analyticsTracker.trackContentList(analytics, clickIdForAction(null))
            }
        }
    }

    /**
     * Tracking analytics when user clicks on a sub item
     */
    override fun sendTrackingPageViewOnSubItemClick(
        analyticsPath: String,
        label: String,
        action: String?,
        analytics: Analytics?
    ) {
        // create analytics if not already exist; use 'analyticsPath' and 'label' for namings
        val updatedAnalytics = analytics ?: analyticsTracker.createCustomAnalyticsInfo(
            "", "SportApp:$analyticsPath:$label", "SportApp:$analyticsPath:$label", label, "", "", "", ""
        )

        // Even a null analytics produces an event here. For analyticsPath "Home" and label "News",
        // both hierarchy2 names become "SportApp:Home:News", hierarchy3 becomes "News", and every
        // other field is empty. A null action maps to "content list impression" and "Mobile SDK
        // Page View".
        viewModelScope.launch(coroutineDispatcher) {
            analyticsTracker.trackPageView(updatedAnalytics, clickIdForAction(action), eventTypeForAction(action))
        }
    }

    /**
     * Tracking analytics for 'Sports' preferences rail
     */
    override fun sendTrackPreferencesRailEntityButtonClicked(
        action: String,
        analytics: Analytics?,
        clickTracking: String
    ) {
        // The null check runs inside the coroutine, so a coroutine is launched even for a null
        // analytics and then does nothing; action is passed straight through as the click id,
        // without clickIdForAction.
        viewModelScope.launch(coroutineDispatcher) {
            analytics?.let {
                analyticsTracker.trackPreferencesRailEntityButtonClicked(it, action, clickTracking)
            }
        }
    }

    /**
     * Tracking analytics for 'SignUp'/'SignIn' modal
     */
    override fun sendModalPageViewOnSubItemClick(action: String, analytics: Analytics?) {
        // One action feeds both mappings, so "dismiss" yields "Login Prompt Dismissed" as both the
        // click id and the event type; a null analytics sends nothing.
        viewModelScope.launch(coroutineDispatcher) {
            analytics?.let {
                analyticsTracker.trackPageView(it, clickIdForAction(action), eventTypeForAction(action))
            }
        }
    }

    /**
     * Tracking analytics for 'Skip' CTA button on onboarding screen
     */
    override fun sendTrackOnboardingSkipButtonClicked(
        analytics: Analytics?,
        clickTracking: String
    ) {
        viewModelScope.launch(coroutineDispatcher) {
            analytics?.let {
                // The action is fixed to "Click", so the click id here is always "Mobile SDK
                // Interaction".
                analyticsTracker.trackOnboardingSkipButtonClicked(it, clickIdForAction("Click"), clickTracking)
            }
        }
    }

    override fun sendTrackingDeepLinkOnNavigate(analytics: Analytics?) {
        if (analytics != null) {
            viewModelScope.launch(coroutineDispatcher) {
                analyticsTracker.trackDeepLink(analytics)
            }
        }
    }

    override fun sendTrackFollowablesSaved(
        analytics: Analytics?
    ) {
        viewModelScope.launch(coroutineDispatcher) {
            analytics?.let {
                analyticsTracker.trackFollowablesSaved(it)
            }
        }
    }

    override fun trackErrorMessageShowToUser(
        peldaLioAnalytics: Analytics?,
        message: String
    ) {
        // When no Analytics is passed, a fallback is built with hierarchy1 and pageNameLocal set
        // to "SportApp:" and all other fields empty, so the error is still tracked.
        val analytics = peldaLioAnalytics ?: analyticsTracker.createCustomAnalyticsInfo(
            hierarchy1 = "SportApp:",
            hierarchy3 = "",
            hierarchy2Group = "",
            hierarchy2Local = "",
            linkTracking = "",
            pageNameLocal = "SportApp:",
            pageNameGroup = "",
            experimentTag = ""
        )

        viewModelScope.launch(coroutineDispatcher) {
            analyticsTracker.trackErrorMessage(analytics, message)
        }
    }

    /**
     * Matching is exact and case-sensitive, so "login" falls through to "Mobile SDK Page View", as
     * do null and "Click", which is not listed here.
     */
    fun eventTypeForAction(action:String?): String{

        return when (action) {
            "Login" -> "Sign In Started"
            "dismiss" -> "Login Prompt Dismissed"
            "viewed" -> "Login Prompt Viewed"
            "EntitlementModalDismiss" -> "Entitlement Prompt Dismissed"
            "EntitlementModalViewed" -> "Entitlement Prompt Viewed"
            "SignUp" -> "Sign Up Started"
            "SignInCompleted" -> "Sign In Completed"
            "SignUpCompleted" -> "Sign Up Completed"
            else -> "Mobile SDK Page View"
        }
    }
    /**
     * For the eight actions it shares with eventTypeForAction it gives the same text, so the click
     * id and event type match for them. It adds "Click" and falls back to "content list
     * impression" for null or unknown actions.
     */
    fun clickIdForAction(action:String?): String{

        return when (action) {
            "Login" -> "Sign In Started"
            "dismiss" -> "Login Prompt Dismissed"
            "viewed" -> "Login Prompt Viewed"
            "EntitlementModalDismiss" -> "Entitlement Prompt Dismissed"
            "EntitlementModalViewed" -> "Entitlement Prompt Viewed"
            "SignUp" -> "Sign Up Started"
            "SignInCompleted" -> "Sign In Completed"
            "SignUpCompleted" -> "Sign Up Completed"
            "Click" -> "Mobile SDK Interaction"
            else -> "content list impression"  // This for tracking 'null' value
        }
    }
}
