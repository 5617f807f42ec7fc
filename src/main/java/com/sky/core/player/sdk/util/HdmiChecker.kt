/*
 * Detects an HDMI connection by reading the first integer from a sysfs switch state file,
 * preferring the virtual-device path when it exists. An integer above zero means connected, and
 * any read or parse failure is logged and reported as not connected.
 */
package com.sky.core.player.sdk.util

import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

import java.io.File
import java.util.Scanner

internal class HdmiChecker {

    private val log = getLogger()

    fun isHdmiConnected(): Boolean {
        val primary = File("/sys/devices/virtual/switch/hdmi/state").takeIf { it.exists() }
        val secondary = File("/sys/class/switch/hdmi/state")

        val file = primary ?: secondary

        return kotlin.runCatching {
            Scanner(file).use {
                it.nextInt() > 0
            }
        }
            .onFailure { log.e(it) { "Error scanning file $file" } }
            .getOrDefault(false)
    }
}
