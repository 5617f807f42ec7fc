/*
 * Starts and releases the process-wide ConvivaAnalytics session; init passes
 * context.applicationContext rather than the given context, so a short-lived Activity passed in is
 * not what the SDK receives.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva

import android.content.Context

import com.conviva.sdk.ConvivaAnalytics

// Wraps the global Conviva SDK analytics session

class GlobalSessionManager : ConvivaGlobalSessionInterface {
    override fun init(context: Context, customerKey: String, settings: Map<String, Any>) {
        ConvivaAnalytics.init(
            context.applicationContext,
            customerKey,
            settings
        )
    }

    override fun release() {
        ConvivaAnalytics.release()
    }
}
