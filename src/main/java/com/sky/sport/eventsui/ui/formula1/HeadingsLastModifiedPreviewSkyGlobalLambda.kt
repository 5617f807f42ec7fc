/*
 * Composes EventF1DriverHeadingComponent for an F1 rankings tile as the content of SkyGlobal, as a
 * no-argument composable; the heading is drawn inside that block, not on its own.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyGlobal

@Suppress("ktlint:standard:filename", "PackageName")
class HeadingsLastModifiedPreviewSkyGlobalLambda(
    private val rankings: Component.EventTile.F1DriverRankings,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SkyGlobal {
            EventF1DriverHeadingComponent(rankings)
        }
    }
}
