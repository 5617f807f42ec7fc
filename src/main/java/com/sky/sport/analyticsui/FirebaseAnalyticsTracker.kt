package com.sky.sport.analyticsui

import android.content.SharedPreferences

import androidx.compose.runtime.internal.StabilityInferred

import com.sky.sport.analyticsui.impl.FirebaseAnalyticsImpl
import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sports.logging.data.Log

/**
 * Vendor implementation for Firebase Analytics. Disable and enable are routed through setEnabled,
 * which saves the setting in shared preferences. Initialise calls enable or disable depending on
 * the current preference setting as saved in shared preferences.
 */
@StabilityInferred(parameters = 0)
class FirebaseAnalyticsTracker(
    private val sharedPreferences: SharedPreferences,
    private val firebaseAnalytics: FirebaseAnalyticsImpl
) : Tracker {

    override val vendorId = ""

    /**
     * Defaults to false, so the tracker stays disabled until enable() has stored true.
     */
    override val isEnabled get() = sharedPreferences.getBoolean(PREFS_KEY, false)

    /**
     * The preference is written before the vendor call, so isEnabled already reports false if
     * disabling the vendor throws.
     */
    override fun disable() {
        setEnabled(false)
        firebaseAnalytics.disable()
    }

    override fun enable() {
        setEnabled(true)
        firebaseAnalytics.enable()
    }

    /**
     * Remembers the last setting from the shared preferences or defaults to off
     */
    override fun initialise() {
        // Re-applies the stored setting, which also writes the same value back to preferences on
        // every start.
        if (isEnabled) {
            enable()
        } else {
            disable()
        }
    }

    private fun setEnabled(isEnabled: Boolean) {
        Log.d("FirebaseAnalyticsTracker $PREFS_KEY - ${if (isEnabled) "enabling" else "disabling"}")
        // apply() writes to disk asynchronously, but the in-memory value is visible to isEnabled
        // at once.
        sharedPreferences.edit().putBoolean(PREFS_KEY, isEnabled).apply()
    }

    fun trackScreenView(screenName: String, contentTitle: String, contentType: String) {
        firebaseAnalytics.trackScreenView(screenName, contentTitle, contentType)
    }

    companion object {
        const val PREFS_KEY = "FirebaseAnalytics"
    }
}
