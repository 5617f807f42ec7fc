/*
 * Zero-padding helpers that render millisecond counts as clock strings.
 */
package com.sky.core.player.addon.common.internal.util

internal fun Number.pad(length: Int = 2): String = this.toString().padStart(length, '0')

internal fun Long.toHMSMS(): String {
    val ms = this % 1000
    val s = this / 1000 % 60
    val m = this / 60000 % 60
    // Hours wrap at 24, so 90061001 ms gives 01:01:01.001.
    val h = this / 3600000 % 24
    return "${h.pad()}:${m.pad()}:${s.pad()}.${ms.pad(3)}"
}
