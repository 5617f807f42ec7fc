/*
 * Packs two different back-style actions into one no-argument function object. Each constructor
 * stores its arguments in the same untyped slots and sets kind. invoke then casts each slot back
 * to the type that constructor put there and calls the matching view-model or manager methods.
 */
package com.sky.sport.coreui.ui

import android.content.Context
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.welvazo.domain.FullScreenHandler
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class BackOrOnboardingAction : () -> Unit {

    /**
     * The slots are typed Any because what they hold depends on kind: the onboarding variant keeps
     * the navigation view model here, and the stream selector variant keeps its own view model.
     */
    private val context: Any
    private val dependency: Any?
    private val stateHolder: Any?
    private val currentState: Any?
    private val callback: Any?
    private val useOnboarding: Boolean
    /**
     * The first constructor sets this to 0 and the stream selector constructor sets it to 1;
     * invoke treats any non-zero value like 1.
     */
    private val kind: Int

    constructor(
        onNavigateToOnboarding: Boolean,
        navEntity: AppNavigationViewModel,
        notificationPermissions: NotificationPermissions,
        androidContext: Context,
        onboardingViewModel: OnboardingViewModel,
        notificationsManager: NotificationsManager
    ) {
        useOnboarding = onNavigateToOnboarding
        context = navEntity
        dependency = notificationPermissions
        stateHolder = androidContext
        currentState = onboardingViewModel
        callback = notificationsManager
        this.kind = 0
    }

    /**
     * In this stream selector variant, useOnboarding carries the fullscreen flag rather than an
     * onboarding choice.
     */
    constructor(
        streamSelectorViewModel: StreamSelectorViewModel,
        fullScreenHandler: FullScreenHandler,
        isFullscreen: Boolean,
        androidEntity: Context,
        currentState: MutableStateFlow<*>,
        onExitFullscreen: () -> Unit
    ) {
        context = streamSelectorViewModel
        dependency = fullScreenHandler
        useOnboarding = isFullscreen
        stateHolder = androidEntity
        this.currentState = currentState
        callback = onExitFullscreen
        this.kind = 1
    }

    @SuppressWarnings("UnsafeCallOnNullableType")
    override fun invoke() {
        when (kind) {
            0 -> {
                // When onboarding navigation is requested, only the back stack is popped.
                // Otherwise three calls run in this order: the permission request with the stored
                // Context, the onboarding state set to true, then pauseInAppAutomation(false).
                if (useOnboarding) {
                    (context as AppNavigationViewModel).navController.popBackStack()
                } else {
                    (dependency!! as NotificationPermissions).requestNotificationPermissionsIfNeeded(stateHolder as Context)
                    (currentState as OnboardingViewModel).updateOnboardingState(true)
                    (callback as NotificationsManager).pauseInAppAutomation(false)
                }
            }
            else -> {
                (context as StreamSelectorViewModel).handleStreamSelectorOnBack(
                    (dependency!! as FullScreenHandler),
                    useOnboarding,
                    (stateHolder as Context),
                    (currentState!! as MutableStateFlow<Boolean>),
                    callback as () -> Unit
                )
            }
        }
    }
}
