/*
 * Sets up a KoinApplication by registering the captured Android Context and then loading whatever
 * getMockCrashReporterDependancies returns, rather than a CrashReporterModule body.
 */
package app.forceupgrade.preview

import android.content.Context

import com.sky.sport.commonui.di.mocks.getMockCrashReporterDependancies

import kotlin.jvm.internal.Lambda

import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal class MockCrashReporterKoinConfig(private val context: Context) : Lambda<Unit>(1), (KoinApplication) -> Unit {
    override fun invoke(p1: KoinApplication) {
        p1.androidContext(context)
        p1.modules(getMockCrashReporterDependancies())
    }
}
