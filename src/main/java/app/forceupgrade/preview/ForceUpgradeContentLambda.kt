/*
 * Holds a required upgrade and, when invoked inside composition, renders ForceUpgradeComponent
 * with it; ForceUpgradeSurfaceLambda calls it this way.
 */
package app.forceupgrade.preview

import androidx.compose.runtime.Composable
import com.sky.sport.group.forceupgrade.ForceUpgradeComponent
import com.sky.sport.navigation.AppNavigation

class ForceUpgradeContentLambda(private val requiredUpgrade: AppNavigation.ForceUpgrade) {
    @Composable
    operator fun invoke() {
        ForceUpgradeComponent(
            requiredUpgrade,
        )
    }
}
