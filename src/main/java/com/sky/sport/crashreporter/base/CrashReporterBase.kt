/*
 * Keeps a crash reporter's enabled state as a Boolean in SharedPreferences under the subclass's
 * key, defaulting to false when absent. initialise replays the stored state through enable or
 * disable, so subclass overrides also run at startup.
 */
package com.sky.sport.crashreporter.base

import android.content.SharedPreferences

import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sports.logging.data.Log

abstract class CrashReporterBase(
    val sharedPreferences: SharedPreferences,
    val key: String
) : CrashReporter {
    override val vendorId: String = ""

    override fun initialise() {
        if (isEnabled) {
            enable()
        } else {
            disable()
        }
    }

    /**
     * Read on every access, so it reflects the latest setEnabled call.
     */
    override val isEnabled: Boolean get() = sharedPreferences.getBoolean(key, false)

    override fun enable() = setEnabled(true)

    override fun disable() = setEnabled(false)

    abstract override fun recordException(throwable: Throwable)

    abstract override fun recordLog(msg: String)

    private fun setEnabled(enabled: Boolean) {
        Log.d("CrashReporter $key - ${if (enabled) "enabling" else "disabling"}")
        // apply updates the in-memory value at once and writes to disk asynchronously, so
        // isEnabled sees the change immediately.
        sharedPreferences.edit()
            .putBoolean(key, enabled)
            .apply()
    }
}
