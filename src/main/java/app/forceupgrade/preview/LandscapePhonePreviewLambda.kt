/*
 * Keeps the ForceUpgrade and changed flags of one ForceUpgradeComponentLandscapePhonePreview call,
 * so that call can be made again with only a Composer.
 */
package app.forceupgrade.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.sky.sport.group.forceupgrade.ForceUpgradeComponentLandscapePhonePreview
import com.sky.sport.navigation.AppNavigation

import kotlin.jvm.internal.Lambda

/** Restarts [ForceUpgradeComponentLandscapePhonePreview] with the captured arguments. */
internal class LandscapePhonePreviewLambda(private val upgrade: AppNavigation.ForceUpgrade, private val changedFlags: Int) :
    Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The stored flags are ORed with 1 before updateChangedFlags, so the value it receives
        // always has bit 0 set; for example, 0 becomes 1.
        ForceUpgradeComponentLandscapePhonePreview(upgrade, composer, updateChangedFlags(changedFlags or 1))
    }
}
