package com.sky.sport.crashreporter.di

import app.crashreporter.CrashReporterModuleInit
import com.sky.sport.interfaces.crashreporter.CrashReporter
import org.koin.dsl.module

/**
 * The CrashReporter (a FirebaseCrashReporter) and the FirebaseCrashlyticsImpl it reports through.
 */
val crashlyticsDependencies = module { CrashReporterModuleInit.fullModule(this) }
val fakeCrashReporterDependencies = module {
    // No-op reporter: records nothing and reports itself as disabled
    single<CrashReporter> { FakeCrashReporter() }
}

internal class FakeCrashReporter : CrashReporter {
            override val vendorId = ""
            override val isEnabled: Boolean
                get() = false

            /**
             * enable() is a no-op too, so isEnabled stays false after it.
             */
            override fun disable() { }

            override fun enable() { }

            override fun initialise() { }

            override fun recordException(throwable: Throwable) { }

            override fun recordLog(msg: String) { }
        }
