/*
 * Handles startup timing messages one at a time from an actor channel. Precursor messages record
 * which event classes need their start and end aligned. Event messages add an event to the
 * processor's queue and log its deltas. A callback message aligns those timestamps, computes the
 * stats and group times, stores a VstResult, clears the queues and then runs the callback.
 * Messages are handled in arrival order, so only events sent before a callback are in its result.
 */
package app.tellatec

import com.sky.core.player.sdk.log.Event
import com.sky.core.player.sdk.log.SessionEventType
import com.sky.core.player.sdk.log.StartupTimeProcessor
import com.sky.core.player.sdk.log.VideoStartupTimerImpl
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.sessionController.PrecursorSessionState
import java.util.Date
import kotlin.math.roundToLong
import kotlinx.coroutines.channels.ActorScope

/**
 * The loop ends when the channel closes. It works directly on eventProcessor state.
 */
suspend fun VideoStartupTimerImpl.VideoStartupActor(scope: ActorScope<ProcessorMessage>) {
    for (msg in scope.channel) when (msg) {
        is PrecursorMessage -> with (eventProcessor) {

            // Maps each precursor state to the event class it starts and drops all other states.
            // For example, the queue [ActivatingDrm, FetchingAds] yields [Event.DRM,
            // Event.Freewheel].
            val precursorClasses =
                msg.events.mapNotNull { precursor ->
                    when (precursor) {
                        PrecursorSessionState.AddonManagerInitStart -> Event.Addon::class.java
                        PrecursorSessionState.MakingPlayoutRequest -> Event.OVP::class.java
                        PrecursorSessionState.ActivatingDrm -> Event.DRM::class.java
                        PrecursorSessionState.FetchingAds -> Event.Freewheel::class.java
                        else -> null
                    }
                }
            // The callback handler reads these classes when it copies start timestamps onto end
            // events.
            pendingEvents.addAll(precursorClasses)
        }

        is EventMessage -> with(eventProcessor) {

            // The event is queued before the deltas are computed, so events.first() has an element
            // and the first event gets a total delta of 0.
            events.offer(msg.event)

            try {
                val firstItem = events.first()
                val lastItem = msg.event
                val totalTime = lastItem.timestamp - firstItem.timestamp
                // The delta runs from the earliest queued event of the same class. A DRM event at
                // 1000 and this DRM event at 1400 give 400. The match can be the event itself,
                // which gives 0.
                val groupTime =
                    events.firstOrNull { item -> lastItem.javaClass == item.javaClass }
                        ?.let { entry -> lastItem.timestamp - entry.timestamp } ?: 0L
                val formattedTime = StartupTimeProcessor.timeFormat.format(Date(lastItem.systemTime))

                // Build the logging string
                val timerTxt = StringBuilder()
                timerTxt.append("${lastItem.groupName} ${lastItem.name} at $formattedTime,")
                timerTxt.appendLine()
                timerTxt.append("Delta (Group) : ${StartupTimeProcessor.formatTimestamp(groupTime)} ;")
                timerTxt.appendLine()
                timerTxt.append("Delta : ${StartupTimeProcessor.formatTimestamp(totalTime)}")
                timerTxt.appendLine()

                // Log value
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(3, logger, null, timerTxt.toString())
                }

                // Only end events with a positive delta are stored, keyed by group name. A later
                // end event in the same group overwrites the stored value.
                if (groupTime > 0 && lastItem.isEnd) {
                    eventProcessor.groupTime[lastItem.groupName] = groupTime
                }
            } catch (t: Throwable) {
                // A failure while formatting or logging is caught here, so the loop keeps taking
                // messages.
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(6, logger, t, "Exception while logging")
                }
            }
        }

        is CallbackMessage -> {

            with (eventProcessor) {
                // Give the end event of each precursor group the timestamp of its start event
                for (eventClass in pendingEvents) {
                    // Within each group name, the first end event gets the timestamp of the first
                    // start event. The groups come from events of each pending class.
                    events
                        .filter { item -> item.javaClass == eventClass }
                        .groupBy { item -> item.groupName }
                        .onEach { groupedItem ->
                            groupedItem.value.firstOrNull() { item -> item.isStart}?.let { startedEvent -> groupedItem.value.firstOrNull { item -> item.isEnd }?.timestamp = startedEvent.timestamp }
                        }
                }

                var stats: String? = null
                // With no events, the stats stay null and VstResult gets the existing groupTime
                // unchanged.
                val maybeResult = events.ifEmpty { null }

                // Calculate stats
                maybeResult?.run {
                    val timeFormat = StartupTimeProcessor.timeFormat
                    // A single session event, or a first equal to the last, counts as no session
                    // and gives a total of 0.
                    val firstSession = eventsOfClass(Event.Session::class.java).let {
                        if (it.isEmpty() || it.last() == it.first()) null else it
                    }

                    // This is the span of the session events. Events at 200 and 5200 give 5000.
                    val totalTime =
                        firstSession?.run { last().timestamp - first().timestamp }?: 0L

                    val notMonitoringTime =
                        totalDurationOf(Event.Monitoring::class.java)

                    val timerStats = StringBuilder()

                    timerStats.append("Stats :")
                    timerStats.appendLine()
                    timerStats.append("Total VST : ${StartupTimeProcessor.formatTimestamp(totalTime - notMonitoringTime)}")
                    timerStats.appendLine()

                    // Keeps one event per class, leaving out session and monitoring events, so
                    // each class appears once in the breakdown.
                    val logsFilteredStartAndEnd = filter { item -> item !is Event.Session && item !is Event.Monitoring }.distinctBy { item -> item.javaClass }

                    // This sum is the divisor for the percentages. Durations of 300 and 100 give
                    // 400, and the 300 class shows 75%.
                    val totalTimeLogs = logsFilteredStartAndEnd.mapNotNull { groupItem -> totalDurationOf(groupItem.javaClass).toInt() }.sum()

                    // Build stats string
                    logsFilteredStartAndEnd.forEach { it ->
                        val time = totalDurationOf(it.javaClass)
                        var percentage = 0L

                        // Skips the division when every duration is zero. The percentage then
                        // stays 0.
                        if (totalTimeLogs != 0) {
                            percentage = ((time.toDouble() / totalTimeLogs) * 100.0).let{ if (it.isNaN()) 0L else it.roundToLong() }
                        }
                        timerStats.append("${it.groupName} : ${StartupTimeProcessor.formatTimestamp(time)} - ${percentage}%")
                        timerStats.appendLine()
                    }
                    timerStats.append("Not monitoring : ${StartupTimeProcessor.formatTimestamp(notMonitoringTime)}")

                    val statsResult = timerStats.toString()
                    if (CvsdkLog.enabled) {
                        CvsdkLog.delegate.println(3, logger, null, statsResult)
                    }
                    stats = statsResult

                    // Start and end events are sorted by time, so each gap is measured against the
                    // item just before it.
                    val intermediateTimes = this.mapNotNull { it ->
                        if (it.isStart || it.isEnd) it else null
                    }.sortedBy { item -> item.timestamp }

                    var intermediateTime = 0L

                    intermediateTimes.forEachIndexed { index, sessionEvent ->
                        if (index  > 0) {
                            // Adds the gap before each start event or Playing session event. An
                            // end at 500 followed by a start at 650 adds 150. The first item has
                            // no predecessor and is skipped.
                            if  (sessionEvent.isStart || sessionEvent is Event.Session && sessionEvent.sessionEvent == SessionEventType.Playing) {
                                intermediateTime += sessionEvent.timestamp - intermediateTimes[index -1].timestamp
                            }
                        }
                    }

                    // These fixed keys share the map with the group names stored by event
                    // messages.
                    eventProcessor.groupTime["Intermediate Time"] = intermediateTime

                    eventProcessor.groupTime["Not monitoring"] = notMonitoringTime

                    eventProcessor.groupTime["Total VST"] = totalTime - notMonitoringTime

                    // reset when done.
                    events.clear()
                    // Both queues are cleared only when there were events, so the next measurement
                    // starts empty.
                    pendingEvents.clear()
                }

                // toMap copies groupTime, so later changes do not alter this result. groupTime
                // itself is not cleared.
                vstResult = VstResult(stats, groupTime.toMap())
            }

            // Runs after vstResult is set, so the callback can read the new result.
            msg.callback()
        }
    }
}
