/*
 * Builds the click action for the sign-in modal. Given analytics, it dismisses the modal and sends
 * a modal page view tagged "Login" or "SignUp" according to isSignUp. It then starts login or
 * sign-up with onSignInResult as the callback, calls onClose and sets the sign-in state to
 * MODAL_SIGN_IN.
 */
package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.jalvelia.data.SignInState
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.login.LoginContract

/**
 * Modal click actions for SignInModal: login, or sign up when [isSignUp] is set
 */
fun signInModalActions(
    onDismiss: () -> Unit,
    analyticsContract: AnalyticsContract,
    loginContract: LoginContract,
    onClose: () -> Unit,
    explicitModel: ExplicitScreenViewModel,
    onSignInResult: (String) -> Unit,
    isSignUp: Boolean
): (Analytics) -> Unit = { analytics ->
    // hide the modal
    onDismiss()
    if (!isSignUp) {
        analyticsContract.sendModalPageViewOnSubItemClick("Login", analytics)
        loginContract.onLogin(analytics) { result -> onSignInResult(result) }
    } else {
        analyticsContract.sendModalPageViewOnSubItemClick("SignUp", analytics)
        loginContract.onSignUp(analytics) { result -> onSignInResult(result) }
    }
    onClose()
    explicitModel.setSignInState(SignInState.MODAL_SIGN_IN)
}
