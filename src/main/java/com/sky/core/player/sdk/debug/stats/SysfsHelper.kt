/*
 * Reads raw CPU tick counters from procfs: the app's own user time from its /proc/<pid>/stat line,
 * and a device busy total plus idle count from the first line of /proc/stat. Each method reads
 * only the first line and returns null when the file is empty.
 */
package com.sky.core.player.sdk.debug.stats

import android.os.Process
import java.io.File
import java.io.FileNotFoundException

class SysfsHelper {

    companion object {
        const val PROC_CPU_STATS_SYSFS = "/proc/%d/stat"
        const val CPU_STATS_SYSFS = "/proc/stat"
    }

    @Throws(FileNotFoundException::class)
    internal fun getAppCpuTime(): Long? {
        val stats = File(String.format(PROC_CPU_STATS_SYSFS, Process.myPid()))

        return stats.bufferedReader().useLines {
            val statsLine = it.firstOrNull()
            // Index 13 of the space-split line is the process user time (utime) field.
            statsLine?.split(" ")?.get(13)?.toLong()
        }
    }

    @Throws(FileNotFoundException::class)
    internal fun getDeviceCpuTimes(): Pair<Long, Long>? {
        val stats = File(CPU_STATS_SYSFS)

        return stats.bufferedReader().useLines {
            val statsLine = it.firstOrNull()
            // The aggregate line starts "cpu" followed by two spaces, so splitting on one space
            // leaves an empty string at index 1; user, nice and system sit at indices 2 to 4, and
            // idle at index 5.
            val values = statsLine?.split(" ") ?: return@useLines null
            val totalTimes = values[2].toLong() + values[3].toLong() + values[4].toLong()
            val idleTime = values[5].toLong()
            Pair(totalTimes, idleTime)
        }
    }
}
