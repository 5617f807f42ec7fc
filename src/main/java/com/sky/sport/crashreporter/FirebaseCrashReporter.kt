/*
 * Crash reporter that stores its on/off flag under the "FirebaseCrashlytics" key through
 * CrashReporterBase and forwards exceptions and log messages to FirebaseCrashlyticsImpl only while
 * that flag is true.
 */
package com.sky.sport.crashreporter

import android.content.SharedPreferences

import com.sky.sport.crashreporter.base.CrashReporterBase
import com.sky.sport.crashreporter.impl.FirebaseCrashlyticsImpl

internal class FirebaseCrashReporter(
    sharedPreferences: SharedPreferences,
    private val firebase: FirebaseCrashlyticsImpl
) : CrashReporterBase(
    sharedPreferences,
    PREFS_KEY
) {

    companion object {
        private const val PREFS_KEY = "FirebaseCrashlytics"
    }

    /**
     * Persists the flag before turning collection on; disable is inherited, so it only clears the
     * flag without calling enableCrashReporting(false).
     */
    override fun enable() {
        super.enable()

        firebase.enableCrashReporting(true)
    }

    override fun recordException(throwable: Throwable) {
        if (!isEnabled) return
        firebase.recordException(throwable)
    }

    override fun recordLog(msg: String) {
        if (!isEnabled) return
        firebase.recordLog(msg)
    }
}
