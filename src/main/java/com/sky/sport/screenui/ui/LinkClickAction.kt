/*
 * Acts as a click callback for a link. Modal links hand their content to onModal. Every other link
 * goes through a NavigationClickHandler, which is built from the route, theme colour, analytics
 * and fallback and then invoked at once.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.navigationui.domain.NavigationClickHandler
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

class LinkClickAction(
    private val link: Component.Link,
    private val onModal: (ModalContent) -> Unit,
    private val route: String,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val skyColor: SkyColor,
    private val analytics: Analytics,
    private val onFallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (link is Component.Link.Modal) {
            onModal(link.content)
        } else {
            // A new handler is built on each click; onFallback goes to it unchanged, and this
            // class never calls it directly.
            NavigationClickHandler.create(
                route,
                link,
                appNavigationViewModel,
                skyColor,
                analytics,
                onFallback
            )
                .invoke()
        }
    }
}
