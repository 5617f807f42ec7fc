/*
 * Sets up a KoinApplication by registering the captured Context, then loading one module built
 * from CrashReporterModule.preview, which binds CrashReporter to PreviewDependencies.
 */
package app.forceupgrade.preview

import android.content.Context

import kotlin.jvm.internal.Lambda

import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module

internal class PreviewKoinConfig(private val context: Context) : Lambda<Unit>(1), (KoinApplication) -> Unit {
    override fun invoke(p1: KoinApplication) {
        p1.androidContext(context)
        p1.modules(module(moduleDeclaration = CrashReporterModule.preview))
    }
}
