/*
 * Innermost content lambda of the ForceUpgradeComponentPreview chain: it renders
 * ForceUpgradeComponent for the captured ForceUpgrade inside PreviewForceUpgradeSurface's Surface.
 * Its trace key, -1498155466, matches the key that surface gives composableLambda.
 */
package app.forceupgrade.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.sky.sport.group.forceupgrade.ForceUpgradeComponent
import com.sky.sport.navigation.AppNavigation

import kotlin.jvm.internal.Lambda

internal class PreviewForceUpgradeContent(private val upgrade: AppNavigation.ForceUpgrade) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips when changed and 3 equals 2 and the composer is skipping. Changed 3 always runs,
        // since bit 0 is set.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1498155466,
                    changed,
                    -1,
                    "com.sky.sport.group.forceupgrade.ForceUpgradeComponentPreview.<anonymous>.<anonymous>.<anonymous> (ForceUpgrade.kt:282)",
                )
            }
            // Hands the component 0 as its changed flags instead of forwarding changed.
            ForceUpgradeComponent(upgrade, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
