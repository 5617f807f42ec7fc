/*
 * Shows the consent prompt inset to fit the screen. Content padding in dp is turned into whole
 * pixels with the current density. The bottom inset depends on the device type. A lifecycle start
 * effect opens the prompt with these values each time the screen starts. It returns
 * CmpDismissOnStop, so the prompt is forced closed on stop or disposal.
 */
package com.sky.sport.screenui.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.safeContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleStartEffect
import com.google.firebase.perf.metrics.AddTrace
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.cmp.ConsentPadding
import org.koin.compose.koinInject

@Composable
@AddTrace(name = "PrivacyOptionsComponent")
fun PrivacyOptionsComponent(
    innerPadding: PaddingValues,
    cmpManager: CmpManager = koinInject(),
) {
    // Left and right are resolved against the layout direction, so in right-to-left layouts they
    // swap; each result is truncated by toInt().
    val contentTopPadding = with(LocalDensity.current) { innerPadding.calculateTopPadding().toPx() }.toInt()
    val contentLeftPadding = with(LocalDensity.current) { innerPadding.calculateLeftPadding(LocalLayoutDirection.current).toPx() }.toInt()
    val contentRightPadding = with(LocalDensity.current) { innerPadding.calculateRightPadding(LocalLayoutDirection.current).toPx() }.toInt()

    // Any tablet takes this fixed 40dp branch, for example 80 px at density 2.0.
    val contentBottomPadding = when {
        (!SkyDeviceInformation.isExpandedScreen && SkyDeviceInformation.isTablet) || SkyDeviceInformation.isTablet -> with(LocalDensity.current) {
            40.dp.toPx()
        }.toInt()

        else -> {
            val density = LocalDensity.current
            val safeContentPadding = WindowInsets.safeContent.asPaddingValues(density)
            with(density) {
                safeContentPadding.calculateBottomPadding().toPx()
            }.toInt()
        }
    }
    // With no keys the effect is not restarted by recomposition; it reruns only on each lifecycle
    // start.
    LifecycleStartEffect(*arrayOf<Any?>()) {
        // The padding lambda captures the pixel values computed in this composition.
        cmpManager.cmpPrompt(true) {
            ConsentPadding(
                top = contentTopPadding,
                bottom = contentBottomPadding,
                left = contentLeftPadding,
                right = contentRightPadding,
            )
        }
        CmpDismissOnStop(this, cmpManager)
    }
}
