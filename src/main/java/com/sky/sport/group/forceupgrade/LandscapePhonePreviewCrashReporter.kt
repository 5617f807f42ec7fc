/*
 * A `CrashReporter` that reports itself disabled and ignores every call, bound through Koin by the
 * landscape phone preview of the force upgrade screen.
 */
package com.sky.sport.group.forceupgrade

import com.sky.sport.interfaces.crashreporter.CrashReporter

class LandscapePhonePreviewCrashReporter : CrashReporter {
    override val isEnabled: Boolean = false
    override val vendorId: String = ""

    override fun recordLog(msg: String) {}

    override fun recordException(throwable: Throwable) {}

    override fun enable() {}

    override fun disable() {}

    override fun initialise() {}
}
