package com.sky.sport.crashreporter.di

import com.sky.sport.crashreporter.impl.FirebaseCrashlyticsImpl
import com.sky.sport.interfaces.crashreporter.CrashReporter
import org.koin.dsl.module

/**
 * Bound only as its own type; it does not implement CrashReporter, so this module supplies no
 * CrashReporter.
 */
val crashlyticsDependencies = module { single { FirebaseCrashlyticsImpl() } }
val fakeCrashReporterDependencies = module {
    // No-op reporter: records nothing and reports itself as disabled
    single<CrashReporter> {
        object : CrashReporter {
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
    }
}
