package com.sky.sport.jalvelia.ui.screen

import com.sky.core.video.adapter.domain.SpsManager
import com.sky.sport.interfaces.crashreporter.CrashReporter

/**
 * Clears the SPS OTT token, reporting any failure
 */
fun spsTokenClearer(crashReporter: CrashReporter): () -> Unit = {
    try {
        SpsManager.clearOttToken()
    } catch (e: Exception) {
        // Exceptions are recorded and swallowed so the caller continues; other Throwables still
        // propagate.
        crashReporter.recordException(e)
    }
}
