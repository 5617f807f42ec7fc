package com.sky.core.player.sdk.debug

import com.sky.core.player.sdk.debug.stats.DataCollector
import org.kodein.di.DI

/**
 * Collects device health from its [dataCollectors], which listen to the
 * [videoDebugEventProvider]'s events.
 */
class DeviceHealthCollector(
    private val videoDebugEventProvider: VideoDebugEventProvider,
    private val dataCollectors: List<DataCollector<*>>,
    private val kodein: DI,
) {
    init {
        dataCollectors.forEach { videoDebugEventProvider.registerVideoDebugEventListener(it) }
    }
}
