/*
 * Extends Tracker with calls to record a log message or a thrown exception.
 */
package com.sky.sport.interfaces.crashreporter

import com.sky.sport.interfaces.trackers.Tracker

interface CrashReporter : Tracker {

    fun recordLog(msg: String)

    fun recordException(throwable: Throwable)
}
