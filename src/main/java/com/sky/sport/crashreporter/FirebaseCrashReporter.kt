package com.sky.sport.crashreporter

import android.content.SharedPreferences

import com.sky.sport.crashreporter.base.CrashReporterBase
import com.sky.sport.crashreporter.impl.FirebaseCrashlyticsImpl

class FirebaseCrashReporter(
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
     * The flag is stored first, then Crashlytics collection is turned on.
     */
    override fun enable() {
        super.enable()

        firebase.enableCrashReporting(true)
    }

    /**
     * This always returns true, so the guards below never skip and the base initialise() always
     * takes the enable path, whatever is stored.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    override fun recordException(throwable: Throwable) {
        if (!isEnabled()) return
        firebase.recordException(throwable)
    }

    override fun recordLog(msg: String) {
        if (!isEnabled()) return
        firebase.recordLog(msg)
    }
}
