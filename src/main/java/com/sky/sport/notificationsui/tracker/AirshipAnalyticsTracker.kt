/*
 * Mirrors a boolean preference stored under PREFS_KEY into the notifications manager's analytics
 * switch. initialise replays the stored value, which is false when nothing has been saved; enable
 * and disable first persist the new value and then forward it to the manager.
 */
package com.sky.sport.notificationsui.tracker

import android.content.SharedPreferences
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sports.logging.data.Log

class AirshipAnalyticsTracker(
    private val sharedPreferences: SharedPreferences,
    private val notificationsManager: NotificationsManager,
) : Tracker {
    companion object {
        const val PREFS_KEY = "NotificationsAnalytics"
    }

    override val vendorId: String = ""
    override val isEnabled: Boolean
        get() {
            return sharedPreferences.getBoolean(PREFS_KEY, false)
        }

    override fun initialise() {
        if (isEnabled) enable() else disable()
    }

    override fun enable() {
        setEnabled(true)
        notificationsManager.enableAnalytics(true)
    }

    override fun disable() {
        setEnabled(false)
        notificationsManager.enableAnalytics(false)
    }

    private fun setEnabled(enable: Boolean) {
        val enableStr = if (enable) "enabling" else "disabling"
        Log.d("AirshipAnalyticsTracker NotificationsAnalytics - $enableStr")
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // isEnabled returns the new value immediately.
        sharedPreferences.edit().putBoolean(PREFS_KEY, enable).apply()
    }
}
