/*
 * Kills the app's own process when the model exactly matches one of three listed names, and
 * otherwise does nothing.
 */
package com.sky.sport.group.domain

import android.os.Process

object UnsupportedDeviceManagerImpl : UnsupportedDeviceManager {
    override fun checkDeviceModel(model: String) {
        when (model) {
            "X96Max_Plus_Ultra" -> killApp()
            "R2" -> killApp()
            "H96_Max_RK3566" -> killApp()
        }
    }

    override fun killApp() = Process.killProcess(Process.myPid())
}
