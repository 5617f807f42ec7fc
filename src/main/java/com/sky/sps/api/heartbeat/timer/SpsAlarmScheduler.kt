/*
 * Contract through which a heartbeat response either schedules the next beat or ends the stream.
 */
package com.sky.sps.api.heartbeat.timer

internal interface SpsAlarmScheduler {
    fun scheduleAlarm()
    fun stopStream(errorCode: String?)
}
