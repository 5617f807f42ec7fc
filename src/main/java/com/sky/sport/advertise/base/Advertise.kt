/*
 * Keeps a tracker's enabled flag as a boolean in SharedPreferences under the given key. isEnabled
 * reads the preference on each access and is false when none is stored. initialise reapplies the
 * stored value by calling enable or disable, so subclass overrides of those also run.
 */
package com.sky.sport.advertise.base

import android.content.SharedPreferences

import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sports.logging.data.Log

abstract class Advertise(private val sharedPreferences: SharedPreferences, val key: String) : Tracker {

    abstract fun advertiseValueChanged()
    override val vendorId: String = ""

    override val isEnabled: Boolean
        get() = sharedPreferences.getBoolean(key, false)

    private fun setEnabled(isEnabled: Boolean) {
        Log.d("Advertise $key - ${if (isEnabled) "enabling" else "disabling"}")
        // apply updates the in-memory value at once and writes to disk in the background.
        sharedPreferences.edit().putBoolean(key, isEnabled).apply()
    }

    override fun initialise() {
        if (isEnabled) {
            enable()
        } else {
            disable()
        }
    }

    override fun enable() {
        setEnabled(true)
    }

    override fun disable() {
        setEnabled(false)
    }

}
