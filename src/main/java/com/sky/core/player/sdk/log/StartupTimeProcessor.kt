/*
 * Keeps logged startup events in arrival order and, for each event subclass, sums the time between
 * every start-marked event and the end-marked event after it. It also holds a per-group time map,
 * a list of awaited event classes and shared time-of-day formatters.
 */
package com.sky.core.player.sdk.log

import com.sky.core.player.sdk.logging.getLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Queue
import java.util.TimeZone

class StartupTimeProcessor {
    val groupTime = mutableMapOf<String, Long>()
    val events: Queue<Event> = LinkedList<Event>()
    val pendingEvents: MutableList<Class<out Event>> = LinkedList<Class<out Event>>()

    /**
     * Matches the exact runtime class, so only events of that one subclass are returned, in queue
     * order.
     */
    fun eventsOfClass(c: Class<*>): ArrayList<Event> {
        val eventsOfClass = ArrayList<Event>()
        for (event in events) {
            if (event.javaClass == c) {
                eventsOfClass.add(event)
            }
        }
        return eventsOfClass
    }

    fun totalDurationOf(c: Class<*>): Long {
        var duration: Long = 0
        val eventsOfClass: List<Event> = eventsOfClass(c)
        // Data-class equality ignores timestamps, so a list whose first and last events carry the
        // same enum value, including a single event, yields zero.
        val eventsNoStartVsEnd: List<Event>? =
            eventsOfClass.takeIf { it.isNotEmpty() && it.last() != it.first() }
        var previousStart: Long = 0
        // For example, OVP Requesting at 1000, Responded at 1300, Requesting at 1500 and Responded
        // at 1600 gives 300 + 100 = 400; middle steps are skipped.
        eventsNoStartVsEnd?.forEach {
            if (it.isStart) previousStart = it.timestamp
            else if (it.isEnd) duration += (it.timestamp - previousStart)
        }
        return duration
    }

    val logger = getLogger("VST")

    companion object {
        // Formats in the device's default time zone, unlike utcTimeFormat.
        val timeFormat = SimpleDateFormat("HH:mm:ss.SSS")

        // The same time format, in the GMT time zone
        val utcTimeFormat = SimpleDateFormat("HH:mm:ss.SSS").apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

        /**
         * Formats a timestamp as GMT time of day.
         *
         * @param timeStamp The timestamp.
         * @return The formatted timestamp.
         */
        fun formatTimestamp(timeStamp: Long): String = utcTimeFormat.format(Date(timeStamp))
    }
}
