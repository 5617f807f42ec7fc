/*
 * Captures a required upgrade, a preview flag and a crash reporter, and on each invocation inside
 * composition passes all three unchanged and in that order to ForceUpgradeContent.
 */
package app.forceupgrade.preview

import androidx.compose.runtime.Composable
import com.sky.sport.group.forceupgrade.ForceUpgradeContent
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigation.AppNavigation

class ForceUpgradeContentWrapperLambda(
    private val requiredUpgrade: AppNavigation.ForceUpgrade,
    private val takeBackStageForPreview: Boolean,
    private val reporter: CrashReporter
) {
    @Composable
    operator fun invoke() {
        ForceUpgradeContent(
            requiredUpgrade,
            takeBackStageForPreview,
            reporter
        )
    }
}
