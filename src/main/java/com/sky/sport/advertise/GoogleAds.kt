/*
 * Ad tracker whose on/off flag is stored in shared preferences under PREFS_KEY; each enable or
 * disable saves the flag, then logs it.
 */
package com.sky.sport.advertise

import android.content.SharedPreferences

import com.sky.sport.advertise.base.Advertise
import com.sky.sports.logging.data.Log

class GoogleAds(sharedPreferences: SharedPreferences) : Advertise(sharedPreferences, PREFS_KEY) {

    companion object {
        const val PREFS_KEY = "GoogleAdvertise"
    }

    override fun advertiseValueChanged() {
        Log.d("Advertise status changed -> ${isEnabled}")
    }

    override fun enable() {
        // Must run first so the logged isEnabled reads the new value.
        super.enable()
        advertiseValueChanged()
    }

    override fun disable() {
        super.disable()
        advertiseValueChanged()
    }


}
