/*
 * Top of the three nested ForceUpgradeComponentPreview content lambdas: it calls SkyGlobal with
 * all three boolean arguments false and nests PreviewForceUpgradeSurface inside. It matches
 * LandscapeSkyGlobalTheme except that the second argument is false rather than true, and except
 * for its keys and the class it wraps.
 */
package app.forceupgrade.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.navigation.AppNavigation

import kotlin.jvm.internal.Lambda

internal class PreviewSkyGlobalTheme(private val upgrade: AppNavigation.ForceUpgrade) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips the SkyGlobal call only when the low two bits of changed are exactly 2 and the
        // composer is skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1474255077,
                    changed,
                    -1,
                    "com.sky.sport.group.forceupgrade.ForceUpgradeComponentPreview.<anonymous> (ForceUpgrade.kt:280)",
                )
            }
            // The content is stored under key 1440268081, which matches the trace key of
            // PreviewForceUpgradeSurface.
            SkyGlobal(
                false,
                false,
                false,
                composableLambda(composer, 1440268081, true, PreviewForceUpgradeSurface(upgrade)),
                composer,
                3504,
                1,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
