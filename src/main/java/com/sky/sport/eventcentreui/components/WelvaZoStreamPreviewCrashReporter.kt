/*
 * Stands in for the crash reporter in previews: every method does nothing and isEnabled is always
 * false.
 */
package com.sky.sport.eventcentreui.components

import com.sky.sport.interfaces.crashreporter.CrashReporter

class WelvaZoStreamPreviewCrashReporter : CrashReporter {
    override val vendorId: String = ""
    override fun initialise() = Unit
    override fun enable() = Unit
    override fun disable() = Unit
    override fun recordLog(msg: String) = Unit
    override fun recordException(throwable: Throwable) = Unit
    override val isEnabled: Boolean = false
}
