package com.sky.core.player.sdk.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats the long as ms to an appropriate date format
 * "yyyy-MM-dd HH:mm:ss"
 */
fun Long.toStringDateTime(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    // A new formatter is built on every call because SimpleDateFormat is not thread-safe. It uses
    // the device's default locale and time zone.
    val sdf = SimpleDateFormat(
        format,
        Locale.getDefault()
    )
    return sdf.format(Date(this))
}

/**
 * The wall clock the SDK reads; tests bind one that returns fixed times.
 */
open class Clock {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
