/*
 * A startup log event wraps one enum phase value and is stamped with boot-relative and wall-clock
 * times when it is constructed. Each nested subclass names the group its phase belongs to.
 */
package com.sky.core.player.sdk.log

import android.os.SystemClock

sealed class Event(private val type: Enum<*>) {
    /**
     * Taken from the monotonic since-boot clock, so differences between events are unaffected by
     * wall-clock changes.
     */
    var timestamp: Long = SystemClock.elapsedRealtime()
    var nanoTimeStamp: Long = SystemClock.elapsedRealtimeNanos()
    val systemTime: Long = System.currentTimeMillis()

    data class PEI(val playerEngineEventType: PlayerEngineEventType) : Event(playerEngineEventType)
    data class Addon(val addonEvent: AddonEventType) : Event(addonEvent)
    data class Session(val sessionEvent: SessionEventType) : Event(sessionEvent)
    data class Monitoring(val monitoringEvent: MonitoringEventType) : Event(monitoringEvent)
    data class OVP(val ovpRequest: RequestEventType) : Event(ovpRequest)
    data class Freewheel(val freewheelRequest: RequestEventType) : Event(freewheelRequest)
    data class VAC(val vacRequest: RequestEventType) : Event(vacRequest)
    data class DRM(val drmStatus: RequestEventType) : Event(drmStatus)

    /**
     * The subclass simple name, for example PEI or Session, used as the group label.
     */
    val groupName: String = this::class.java.simpleName
    val name: String = type.name

    /**
     * Start and end are the enum's first and last constants, so middle values such as
     * PlayerEngineEventType.Loading are neither.
     */
    internal val isEnd: Boolean
        get() = type.javaClass.enumConstants!!.last() == type
    internal val isStart: Boolean
        get() = type.javaClass.enumConstants!![0] == type
}
