/*
 * Draws a preview of the top tabs for one navigation row, with optional tracing around it. The
 * whole body is skipped when the flags and the composer show there is nothing to redo.
 */
package evviTix

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.screenui.ui.topTabs.SkyTopTabs
import kotlinx.collections.immutable.persistentListOf

class SkyTopTabsPreviewContent2(
    private val row: AppNavigation.BottomNav.TopTabRow,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Skips only when the low two bits of the flags equal 2 and the composer is also skipping;
        // in every other case the body runs.
        if ((changedFlags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1103542301,
                    changedFlags,
                    -1,
                    "com.sky.sport.screenui.ui.topTabs.SkyTopTabsPreview.<anonymous> (SkyTopTabs.kt:310)",
                )
            }
            // Preview call: a one-element list holding the row, an empty label, no theme and no
            // modifier, scrolling off, and the shared preview selection callback.
            SkyTopTabs(
                persistentListOf(row),
                "",
                null,
                TopTabsLambdaSingletons.previewOnTabSelected,
                null,
                false,
                composer,
                3504,
                48,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
