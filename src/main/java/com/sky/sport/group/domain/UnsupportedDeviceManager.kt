/*
 * Contract for rejecting listed device models, where the model defaults to Build.MODEL.
 */
package com.sky.sport.group.domain

import android.os.Build

interface UnsupportedDeviceManager {
    fun checkDeviceModel(model: String = Build.MODEL)

    fun killApp()
}
