/*
 * Keeps an F1 driver rankings tile and composes EventTileF1DriverHeadingsPreview with it, so the
 * call fits a parameterless composable slot.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component

class HeadingsPreviewLambda(
    private val rankings: Component.EventTile.F1DriverRankings,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EventTileF1DriverHeadingsPreview(rankings)
    }
}
