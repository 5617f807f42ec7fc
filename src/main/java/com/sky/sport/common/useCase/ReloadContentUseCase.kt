/*
 * Contract for re-navigating to the current route after a pause, with pauses reported through
 * onPauseOrDispose.
 */
package com.sky.sport.common.useCase

interface ReloadContentUseCase {
    fun invoke(
        getCurrentRoute: () -> String?,
        navigateToRoute: (route: String) -> Unit,
        interval: Int?,
        ignoredRoutes: List<String>,
        dynamicRoute: String,
    )

    fun onPauseOrDispose()
}
