package com.sky.sport.group.forceupgrade

import com.sky.sport.interfaces.crashreporter.CrashReporter

/**
 * No-op CrashReporter registered in Koin by the phone and tablet previews. isEnabled always
 * returns false.
 */
class PreviewCrashReporter : CrashReporter {
    override val vendorId: String = ""

    override val isEnabled: Boolean = false

    override fun recordLog(msg: String) {
        // Mock implementation - do nothing
    }

    override fun recordException(throwable: Throwable) {
        // Mock implementation - do nothing
    }

    override fun enable() {
        // Mock implementation - do nothing
    }

    override fun disable() {
        // Mock implementation - do nothing
    }

    override fun initialise() {
        // Mock implementation - do nothing
    }
}
