/*
 * Monitoring phase steps; Paused opens an interval and Resumed closes it.
 */
package com.sky.core.player.sdk.log

enum class MonitoringEventType {
    Paused,
    Resumed,
}
