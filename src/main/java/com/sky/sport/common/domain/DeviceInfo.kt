/*
 * Plain holder of a device model name and an integer operating-system value.
 */
package com.sky.sport.common.domain

class DeviceInfo(
    val model: String,
    val operatingSystem: Int,
)
