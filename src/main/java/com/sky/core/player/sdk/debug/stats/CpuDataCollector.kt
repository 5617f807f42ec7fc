/*
 * Computes CPU usage percentages from cumulative counters read through SysfsHelper. It keeps the
 * previous readings so each collect measures only the interval since the last call. isSupported
 * reports false.
 */
package com.sky.core.player.sdk.debug.stats

import java.io.FileNotFoundException

/**
 * Data collector for CPU usage
 */
internal class CpuDataCollector(private val sysfsHelper: SysfsHelper = SysfsHelper()) :
    DataCollector<CpuData> {
    private var prevDeviceTotal: Long = 0
    private var prevDeviceIdle: Long = 0
    private var prevAppUserModeTime: Long = 0

    @Throws(FileNotFoundException::class)
    private fun getCpuUsageStats(): CpuData {
        val deviceCpuTimes = sysfsHelper.getDeviceCpuTimes()
        if (deviceCpuTimes != null) {
            // Usage is the first counter's delta as a share of both counters' deltas. On the first
            // call the previous values are zero, so it spans the full counters.
            var cpuUsedTime = deviceCpuTimes.first - prevDeviceTotal
            val deviceCpuUsage = (cpuUsedTime * 100f) /
                (deviceCpuTimes.second - prevDeviceIdle + cpuUsedTime)
            val appCpuTime = sysfsHelper.getAppCpuTime()
            // Stays -1 when the app time is unavailable. The first app reading yields 0 because
            // there is no previous value to diff against.
            var appCpuUsage = -1f
            if (appCpuTime != null) {
                cpuUsedTime =
                    deviceCpuTimes.first + deviceCpuTimes.second - (prevDeviceTotal + prevDeviceIdle)
                val appUserModeCpuTime = appCpuTime - prevAppUserModeTime
                appCpuUsage = 0f
                if (prevAppUserModeTime > 0L) {
                    appCpuUsage = (appUserModeCpuTime * 100f) / cpuUsedTime
                }
                prevAppUserModeTime = appCpuTime
            }
            prevDeviceTotal = deviceCpuTimes.first
            prevDeviceIdle = deviceCpuTimes.second

            return CpuData(deviceUsage = deviceCpuUsage, appUsage = appCpuUsage)
        }
        // Missing device counters give zeros without updating the stored values.
        return CpuData(deviceUsage = 0f, appUsage = 0f)
    }

    override suspend fun collect(): CpuData? {
        return try {
            getCpuUsageStats()
        } catch (t: Throwable) {
            CpuData(deviceUsage = 0f, appUsage = 0f)
        }
    }

    override fun tag(): String = TAG

    override val isSupported: Boolean
        get() = false // CPU collection is turned off.

    companion object {
        const val TAG = "cpu"
    }
}
