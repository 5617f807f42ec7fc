/*
 * Forwards foreground, background and custom app events unchanged to the static ConvivaAnalytics
 * SDK, so callers can hold ConvivaEventReporterInterface instead of the SDK itself.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva

import com.conviva.sdk.ConvivaAnalytics

class ConvivaEventReporter : ConvivaEventReporterInterface {
    override fun reportAppForegrounded() {
        ConvivaAnalytics.reportAppForegrounded()
    }

    override fun reportAppBackgrounded() {
        ConvivaAnalytics.reportAppBackgrounded()
    }

    override fun reportAppEvent(eventKey: String, properties: Map<String, Any>) {
        ConvivaAnalytics.reportAppEvent(eventKey, properties)
    }
}
