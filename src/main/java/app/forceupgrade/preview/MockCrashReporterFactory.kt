/*
 * Factory lambdas for the CrashReporter binding: the landscapePhone instance builds
 * LandscapePhonePreviewDependencies and the preview instance builds PreviewDependencies. Each call
 * creates a new object, chosen only by variant. CrashReporterModule registers these factories as
 * singletons, so Koin calls each at most once per application.
 */
package app.forceupgrade.preview

import com.sky.sport.group.forceupgrade.LandscapePhonePreviewDependencies
import com.sky.sport.group.forceupgrade.PreviewDependencies
import com.sky.sport.interfaces.crashreporter.CrashReporter

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MockCrashReporterFactory(arity: Int, private val variant: Int) :
    Lambda<CrashReporter>(arity),
    (Scope, ParametersHolder) -> CrashReporter {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): CrashReporter =
        when (variant) {
            // Any variant other than 0 builds PreviewDependencies.
            0 -> LandscapePhonePreviewDependencies()
            else -> PreviewDependencies()
        }

    companion object {
        internal val landscapePhone = MockCrashReporterFactory(2, 0)
        internal val preview = MockCrashReporterFactory(2, 1)
    }
}
