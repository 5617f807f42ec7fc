/*
 * Top of the three nested landscape content lambdas: it calls SkyGlobal with its second argument
 * true and nests LandscapeForceUpgradeSurface inside. It differs from PreviewSkyGlobalTheme only
 * in that argument, its keys and the surface class it wraps.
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

internal class LandscapeSkyGlobalTheme(private val upgrade: AppNavigation.ForceUpgrade) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips the SkyGlobal call when the low two bits of changed are 2 and the composer is
        // skipping. For example, changed 6 skips, while changed 1 runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1851609704,
                    changed,
                    -1,
                    "com.sky.sport.group.forceupgrade.ForceUpgradeComponentLandscapePhonePreview.<anonymous> (ForceUpgrade.kt:314)",
                )
            }
            // The content lambda is stored under key 82217982, the same key
            // LandscapeForceUpgradeSurface reports to tracing.
            SkyGlobal(
                false,
                true,
                false,
                composableLambda(composer, 82217982, true, LandscapeForceUpgradeSurface(upgrade)),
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
