package com.sky.core.player.sdk.debug

import android.app.ActivityManager
import com.sky.core.player.sdk.debug.stats.BufferHealthDataCollector
import com.sky.core.player.sdk.debug.stats.CpuDataCollector
import com.sky.core.player.sdk.debug.stats.DataCollector
import com.sky.core.player.sdk.debug.stats.MemoryDataCollector
import com.sky.core.player.sdk.debug.stats.NetworkDataCollector

/**
 * Holds the arguments for device health collection: the [VideoDebugEventProvider]
 * and the [DataCollector]s to use.
 */
data class DeviceHealthCollectorArgs(
    val videoDebugEventProvider: VideoDebugEventProvider,
    val dataCollectors: List<DataCollector<*>>
) {

    companion object {
        /**
         * Returns the CPU, memory, network and buffer health collectors,
         * or an empty list when [samplingInterval] is not positive.
         */
        fun provideDataCollectors(
            activityManager: ActivityManager,
            samplingInterval: Long,
        ): List<DataCollector<*>> {
            // A non-positive interval turns off every collector, not only buffer health. Of these,
            // only BufferHealthDataCollector is given the interval.
            return if (samplingInterval > 0) {
                listOf(
                    CpuDataCollector(),
                    MemoryDataCollector(activityManager),
                    NetworkDataCollector(),
                    BufferHealthDataCollector(samplingInterval)
                )
            } else {
                emptyList()
            }
        }
    }
}
