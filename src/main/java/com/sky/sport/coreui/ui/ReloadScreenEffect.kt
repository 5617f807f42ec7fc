/*
 * Acts as a resume/pause effect block for the lifecycle effect scope. When invoked, it runs the
 * reload use case against the DynamicEventScreen route, then returns ReloadOnPauseOrDispose built
 * from the same scope and use case.
 */
package com.sky.sport.coreui.ui

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

import com.sky.sport.common.useCase.ReloadContentUseCase
import com.sky.sport.navigation.Routes

class ReloadScreenEffect(
    private val reloadContentUseCase: ReloadContentUseCase,
    private val onReload: () -> String?,
    private val onNavigate: (String) -> Unit,
    private val tabIndex: Int?,
    private val tabs: List<String>,
) : (LifecycleResumePauseEffectScope) -> Any
	{
    override fun invoke(scope: LifecycleResumePauseEffectScope): Any {
        // Passes the reload and navigate callbacks, the optional tab index and the tab list, fixed
        // to the DynamicEventScreen route.
        reloadContentUseCase.invoke(
            onReload,
            onNavigate,
            tabIndex,
            tabs,
            Routes.DynamicEventScreen.route
        )

        return ReloadOnPauseOrDispose(scope, reloadContentUseCase)
    }
}
