/*
 * Supplies a CrashReporter whose calls all do nothing and which reports itself as disabled, plus a
 * module that binds that one shared object.
 */
package com.sky.sport.commonui.di.mocks

import com.sky.sport.interfaces.crashreporter.CrashReporter
import org.koin.dsl.module

val mockCrashReporter = object : CrashReporter {
    override fun initialise() = Unit
    override fun disable() = Unit
    override fun enable() = Unit
    override val isEnabled: Boolean = false

    override fun recordException(throwable: Throwable) = Unit
    override fun recordLog(msg: String) = Unit
    override val vendorId: String = ""
}
val mockCrashReporterDependancies = module {
    single<CrashReporter> {
        mockCrashReporter
    }
}
