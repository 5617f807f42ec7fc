/*
 * Renders the force upgrade content inside the SkyGlobal theme, building a fresh
 * ForceUpgradeSurfaceLambda on each invocation and calling it at once.
 */
package app.forceupgrade.preview

import androidx.compose.runtime.Composable
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.navigation.AppNavigation

class ForceUpgradeSkyGlobalLambda(private val requiredUpgrade: AppNavigation.ForceUpgrade) {
    @Composable
    operator fun invoke() {
        SkyGlobal {
            ForceUpgradeSurfaceLambda(requiredUpgrade)()
        }
    }
}
