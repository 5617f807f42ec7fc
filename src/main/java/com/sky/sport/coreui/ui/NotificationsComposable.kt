/*
 * Supplies the content lambda for the notifications destination, which draws
 * NotificationsUiComponent inset by the captured scaffold padding.
 */
package com.sky.sport.coreui.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.sky.sport.notificationsui.ui.NotificationsUiComponent
import kotlin.Unit

internal class NotificationsComposable(
    private val padding: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Only the top and bottom values of the padding are applied; any start or end padding in
        // the PaddingValues is not used here.
        NotificationsUiComponent(
            modifier = Modifier.padding(
                top = padding.calculateTopPadding(),
                bottom = padding.calculateBottomPadding()
            ),
        )
    }
}
