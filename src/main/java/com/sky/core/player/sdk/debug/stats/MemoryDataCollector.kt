/*
 * Samples memory use at three levels on each collect call: whole-device RAM from ActivityManager,
 * this runtime's Java heap, and the native heap. Each level becomes a total and used pair in
 * MemoryData. Used is derived as total minus available or free memory for the device and the Java
 * heap. For the native heap, used is the allocated size, read directly.
 */
package com.sky.core.player.sdk.debug.stats

import android.app.ActivityManager
import android.os.Debug

/**
 * Collects the current [MemoryData].
 */
class MemoryDataCollector(private val activityManager: ActivityManager) : DataCollector<MemoryData> {

    private val runtime: Runtime = Runtime.getRuntime()

    override fun tag(): String {
        return TAG
    }

    override suspend fun collect(): MemoryData {
        // getMemoryInfo fills the passed object in place, so also returns it populated; the class
        // is fully qualified because this package declares its own MemoryInfo.
        val memoryInfo = android.app.ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }
        val memoryTotal = memoryInfo.totalMem
        val memoryUsed = memoryTotal - memoryInfo.availMem

        val heapTotal = runtime.totalMemory()
        // totalMemory is the heap currently reserved by the runtime, not its maximum, so heapTotal
        // can change between samples.
        val heapUsed = heapTotal - runtime.freeMemory()

        val nativeHeapTotal = Debug.getNativeHeapSize()
        val nativeHeapUsed = Debug.getNativeHeapAllocatedSize()

        return MemoryData(
            system = MemoryInfo(total = memoryTotal, used = memoryUsed),
            java = MemoryInfo(total = heapTotal, used = heapUsed),
            native = MemoryInfo(total = nativeHeapTotal, used = nativeHeapUsed)
        )
    }

    private companion object {
        const val TAG = "mem"
    }
}
