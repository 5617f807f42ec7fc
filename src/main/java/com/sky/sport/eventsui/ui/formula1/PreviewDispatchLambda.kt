/*
 * Chooses which of several preview composables to draw from an integer code, so one class can
 * stand in for each of them.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.commonui.ui.snackbar.SnackbarComponentPreview
import com.sky.sport.jalvelia.ui.rail.railComponent.PreferencesRailComponentPreview
import com.sky.sport.notificationsui.ui.PreviewNotificationsUiComponent
import com.sky.sport.screenui.ui.carouselList.CarouselCloseButtonComponentPreview
import com.sky.sport.screenui.ui.chip.ChipComponentPreview

@Suppress("ktlint:standard:filename", "PackageName")
class PreviewDispatchLambda(
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Codes 0 to 4 map to fixed previews, and any other value, negative ones included, falls
        // through to SnackbarComponentPreview; for example, kind 7 shows the snackbar.
        when (kind) {
            0 -> EventTileF1DriverRankings2Preview()
            1 -> PreferencesRailComponentPreview()
            2 -> PreviewNotificationsUiComponent()
            3 -> CarouselCloseButtonComponentPreview()
            4 -> ChipComponentPreview()
            else -> SnackbarComponentPreview()
        }
    }
}
