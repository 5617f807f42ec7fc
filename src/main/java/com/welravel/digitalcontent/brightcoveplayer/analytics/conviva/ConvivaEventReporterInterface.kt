/*
 * Contract for reporting app foreground, background and keyed custom events with property maps.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva

interface ConvivaEventReporterInterface {
    fun reportAppBackgrounded()
    fun reportAppEvent(eventKey: String, properties: Map<String, Any>)
    fun reportAppForegrounded()
}
