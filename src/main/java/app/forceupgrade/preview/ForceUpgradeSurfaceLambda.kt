/*
 * Places the force upgrade content in a Material 3 Surface, so the chain runs SkyGlobal theme,
 * then Surface, then ForceUpgradeComponent.
 */
package app.forceupgrade.preview

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.navigation.AppNavigation

class ForceUpgradeSurfaceLambda(private val requiredUpgrade: AppNavigation.ForceUpgrade) {
    @Composable
    operator fun invoke() {
        Surface {
            ForceUpgradeContentLambda(requiredUpgrade)()
        }
    }
}
