/*
 * Reports a completed sign-in to analytics from an optional JSON result, packaged as a suspend
 * (CoroutineScope) -> Unit.
 */
package com.sky.sport.coreui.ui

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

internal class SignInAnalyticsUpdate(
    private val signInResult: String?,
    private val analyticsViewModel: AnalyticsTrackerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result does nothing. Otherwise the JSON is decoded into Analytics and sent under
        // the key SignInCompleted, and malformed JSON makes decodeFromString throw out of invoke.
        signInResult?.let { json ->
            val event = Json.decodeFromString(Analytics.serializer(), json)
            analyticsViewModel.updateSignInSignUpCompletedAnalytics(
                "SignInCompleted" to event
            )
        }
    }
}
