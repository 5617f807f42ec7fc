/*
 * Shows the login bottom-sheet dialog and connects its callbacks to the login view model,
 * analytics and navigation. Each handler is remembered against the objects it captures. Every
 * handler that closes the sheet runs onCallback, which clears the modal content through the view
 * model and then calls onDialogClose. The two top-level functions read the view model's current
 * modal content and classify it as a login or entitlement modal from its non-null actions. They
 * then send the matching page-view event.
 */
package com.sky.sport.screenui.ui.modal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.jalvelia.ui.screen.spsTokenClearer
import com.sky.sport.login.ui.LoginModalBottomSheetDialog
import com.sky.sport.login.viewmodel.LoginModalViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun LoginModalComponent(
    onNavigateTo: (String, SkyColor) -> Unit,
    analyticsViewModel: AnalyticsTrackerViewModel,
    onDialogClose: () -> Unit,
    loginModalViewModel: LoginModalViewModel = koinViewModel<LoginModalViewModel>(),
    crashReporter: CrashReporter? = koinInject<CrashReporter>(),
) {
    // Read once per composition, and each navigation callback passes this colour along with the
    // target URL.
    val skyColor = SkyTheme.skyColors
    val onDismiss: () -> Unit = remember(loginModalViewModel) {
        { loginModalViewModel.clearModalContent() }
    }
    // Clears the modal state first, then closes the dialog
    val onCallback: () -> Unit = remember(onDismiss, onDialogClose) {
        {
            onDismiss()
            onDialogClose()
        }
    }
    val modalContent = loginModalViewModel.modalContent
    val trackView: (Analytics?) -> Unit = remember(loginModalViewModel, analyticsViewModel) {
        { analytics ->
            sendModalTrackingOnView(analytics, loginModalViewModel, analyticsViewModel)
        }
    }
    // Tracking runs before onCallback, so it reads the modal content before clearModalContent is
    // called.
    val onModalDismiss: (Analytics?) -> Unit = remember(loginModalViewModel, analyticsViewModel, onCallback) {
        { analytics ->
            sendModalTrackingOnDismiss(analytics, loginModalViewModel, analyticsViewModel)
            onCallback()
        }
    }
    // The dialog's callbacks take the analytics of the action tapped: dismissal is tracked, and
    // login, logout and sign-up go through the login view model after the sheet is closed.
    val onModalTracking: (Analytics) -> Unit = remember(loginModalViewModel, analyticsViewModel, onCallback) {
        { analytics ->
            sendModalTrackingOnDismiss(analytics, loginModalViewModel, analyticsViewModel)
            onCallback()
        }
    }
    // onCallback runs before onLogin, so the sheet is closed and its content cleared before the
    // view model is asked for a URL to pass to onNavigateTo.
    val onOptionCallback: (Analytics) -> Unit =
        remember(loginModalViewModel, analyticsViewModel, onNavigateTo, skyColor, onCallback) {
            { analytics ->
                analyticsViewModel.sendModalPageViewOnSubItemClick("Login", analytics)
                onCallback()
                loginModalViewModel.onLogin(analytics) { url -> onNavigateTo(url, skyColor) }
            }
        }
    val onAppAction: (Analytics) -> Unit = remember(loginModalViewModel, crashReporter, onCallback) {
        { analytics ->
            onCallback()
            // Without a crash reporter, the token clearer is an empty lambda, so logout still goes
            // ahead with nothing cleared.
            loginModalViewModel.onLogout(analytics.component, analytics.eventType, crashReporter?.let { spsTokenClearer(it) } ?: {})
        }
    }
    val onLinkAction: (Analytics) -> Unit =
        remember(analyticsViewModel, loginModalViewModel, onNavigateTo, skyColor, onCallback) {
            { analytics ->
                analyticsViewModel.sendModalPageViewOnSubItemClick("SignUp", analytics)
                onCallback()
                loginModalViewModel.onSignUp(analytics) { url -> onNavigateTo(url, skyColor) }
            }
        }
    // The arguments are positional, so their order must match the dialog's parameter order.
    LoginModalBottomSheetDialog(
        modalContent,
        trackView,
        onModalDismiss,
        onModalTracking,
        onOptionCallback,
        onAppAction,
        onLinkAction,
    )
}

/**
 * Sends nothing when the content or the analytics is null, or when the actions match neither
 * check. The login check comes first, so content that matches both is tracked as a login modal.
 */
fun sendModalTrackingOnView(
    analytics: Analytics?,
    loginModalViewModel: LoginModalViewModel,
    analyticsViewModel: AnalyticsTrackerViewModel,
) {
    val modalContent = loginModalViewModel.modalContent
    if (modalContent != null && analytics != null) {
        when {
            // filterNotNull drops null actions before the checks, so they never reach the view
            // model.
            loginModalViewModel.isLoginModal(modalContent.actions.filterNotNull()) -> {
                analyticsViewModel.sendModalPageViewOnSubItemClick("viewed", analytics)
            }
            loginModalViewModel.isEntitlementModal(modalContent.actions.filterNotNull()) -> {
                analyticsViewModel.sendModalPageViewOnSubItemClick("EntitlementModalViewed", analytics)
            }
        }
    }
}

/**
 * Uses the same classification as the view tracking, with dismissal event names in place of the
 * viewed ones.
 */
fun sendModalTrackingOnDismiss(
    analytics: Analytics?,
    loginModalViewModel: LoginModalViewModel,
    analyticsViewModel: AnalyticsTrackerViewModel,
) {
    val modalContent = loginModalViewModel.modalContent
    if (modalContent != null && analytics != null) {
        when {
            loginModalViewModel.isLoginModal(modalContent.actions.filterNotNull()) -> {
                analyticsViewModel.sendModalPageViewOnSubItemClick("dismiss", analytics)
            }
            loginModalViewModel.isEntitlementModal(modalContent.actions.filterNotNull()) -> {
                analyticsViewModel.sendModalPageViewOnSubItemClick("EntitlementModalDismiss", analytics)
            }
        }
    }
}
