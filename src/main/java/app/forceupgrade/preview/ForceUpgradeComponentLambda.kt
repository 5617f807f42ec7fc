/*
 * Acts as a (Composer, Int) restart callback that re-enters ForceUpgradeComponent with the stored
 * ForceUpgrade and the stored flags, with bit 0 set.
 */
package app.forceupgrade.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.sky.sport.group.forceupgrade.ForceUpgradeComponent
import com.sky.sport.navigation.AppNavigation

import kotlin.jvm.internal.Lambda

/** Restarts [ForceUpgradeComponent] with the captured arguments. */
internal class ForceUpgradeComponentLambda(private val upgrade: AppNavigation.ForceUpgrade, private val changedFlags: Int) :
    Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // ORing 1 sets the lowest bit before updateChangedFlags; for example, stored flags of 6
        // are passed on as 7.
        ForceUpgradeComponent(upgrade, composer, updateChangedFlags(changedFlags or 1))
    }
}
