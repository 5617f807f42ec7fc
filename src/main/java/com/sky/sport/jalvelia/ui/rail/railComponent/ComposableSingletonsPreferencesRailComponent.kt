/*
 * Defines two stored composable lambdas: one draws PreferencesRailComponent with the preview
 * provider's sample components, and the other runs it inside the SkyGlobal theme.
 */
@file:Suppress("ktlint:standard:property-naming")

package com.sky.sport.jalvelia.ui.rail.railComponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.jalvelia.previewproviders.PreferencesRailComponentPreviewProvider
import com.sky.sport.group.ui.theme.SkyGlobal

/**
 * isPreview is false and onItemClick is null, so the items get no click handler.
 */
internal val lambda1: @Composable () -> Unit = {
    PreferencesRailComponent(
        isPreview = false,
        onAction = EmptyStringLambda,
        modifier = Modifier,
        components = PreferencesRailComponentPreviewProvider.data,
        onItemClick = null,
    )
}

internal val lambda2: @Composable () -> Unit = {
    SkyGlobal {
        lambda1()
    }
}
