/*
 * Keeps the sign-in/sign-up analytics state in line with the login state. For as long as the user
 * is logged in, it sends a modal page view for each analytics pair whose two values are both
 * non-null. When the user is logged out, it resets that state.
 */
package com.sky.sport.coreui.ui

import kotlinx.coroutines.flow.collectLatest

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.login.domain.User
import com.sky.sport.login.viewmodel.UserViewModel

suspend fun UserStateCollector(
    userViewModel: UserViewModel,
    analyticsViewModel: AnalyticsTrackerViewModel
) {
    // collectLatest cancels the running block when a new user value arrives, so a nested
    // collection started for a logged-in user stops on logout.
    userViewModel.user.collectLatest { user ->
        if (user is User.LoggedIn) {
            analyticsViewModel.signInSignUpAnalyticsState.collectLatest {
                // Pairs with a null second or first value are skipped. Only a pair with both
                // values set triggers a send.
                if (it.second != null) {
                    val first = it.first
                    if (first != null) {
                        analyticsViewModel.sendModalPageViewOnSubItemClick(
                            first,
                            it.second as Analytics
                        )
                    }
                }
            }
        } else {
            // Runs for every user value that is not User.LoggedIn.
            analyticsViewModel.resetSignInSignUpAnalyticsState()
        }
    }
}
