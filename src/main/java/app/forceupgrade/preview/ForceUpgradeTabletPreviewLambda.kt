/*
 * Renders ForceUpgradeComponentTabletPreview for the held required upgrade when invoked in
 * composition, next to the other force upgrade preview wrappers.
 */
package app.forceupgrade.preview

import androidx.compose.runtime.Composable
import com.sky.sport.group.forceupgrade.ForceUpgradeComponentTabletPreview
import com.sky.sport.navigation.AppNavigation

class ForceUpgradeTabletPreviewLambda(private val requiredUpgrade: AppNavigation.ForceUpgrade) {
    @Composable
    operator fun invoke() {
        ForceUpgradeComponentTabletPreview(
            requiredUpgrade,
        )
    }
}
