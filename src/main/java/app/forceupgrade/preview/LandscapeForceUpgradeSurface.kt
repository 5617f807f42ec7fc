/*
 * Middle layer of the landscape phone preview: inside LandscapeSkyGlobalTheme's SkyGlobal it draws
 * a Material3 Surface whose content is LandscapeForceUpgradeContent. composableLambda keeps that
 * content in the composer under key 530486851, the same key the content traces with, and has
 * change tracking on (true). This class's own trace key, 82217982, is the key
 * LandscapeSkyGlobalTheme uses when it wraps this class.
 */
package app.forceupgrade.preview

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.sky.sport.navigation.AppNavigation

import kotlin.jvm.internal.Lambda

internal class LandscapeForceUpgradeSurface(private val upgrade: AppNavigation.ForceUpgrade) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // When changed and 3 equals 2 and the composer is skipping, the whole Surface is skipped.
        // For example, changed 2 or 6 skips, while changed 3 draws it.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // traceEventStart and the traceEventEnd below sit behind the same isTraceInProgress
            // check, so each start is paired with an end.
            if (isTraceInProgress()) {
                traceEventStart(
                    82217982,
                    changed,
                    -1,
                    "com.sky.sport.group.forceupgrade.ForceUpgradeComponentLandscapePhonePreview.<anonymous>.<anonymous> (ForceUpgrade.kt:315)",
                )
            }
            // All parameters before the content use their defaults (mask 127).
            Surface(
                null,
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                composableLambda(composer, 530486851, true, LandscapeForceUpgradeContent(upgrade)),
                composer,
                12582912,
                127,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
