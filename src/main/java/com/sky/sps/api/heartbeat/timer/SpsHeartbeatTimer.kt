/*
 * Drives periodic heartbeats on the main thread. scheduleStartHeartbeat stores the parameters and
 * posts the first beat after the configured delay. Each beat sends the stream position with a new
 * response callback, which reschedules or stops the stream through this class's SpsAlarmScheduler
 * methods. stopHeartbeat sends a stop request, ignores its result, and cancels any pending beat.
 */
package com.sky.sps.api.heartbeat.timer

import android.os.Handler
import android.os.Looper
import com.sky.sps.api.heartbeat.SpsHeartbeatHandler
import com.sky.sps.api.heartbeat.SpsHeartbeatParams
import com.sky.sps.api.heartbeat.SpsStreamPositionReader
import com.sky.sps.api.heartbeat.SpsHeartbeatStopResponsePayload
import com.sky.sps.client.SpsCallback
import com.sky.sps.client.SpsHeartbeatCallback
import com.sky.sps.errors.SpsError
import java.util.concurrent.TimeUnit

internal class SpsHeartbeatTimer(
    private val spsHeartbeatHandler: SpsHeartbeatHandler,
    private val streamPositionReader: SpsStreamPositionReader?,
    private val coppaApplies: Boolean,
    private val heartbeatCallback: SpsHeartbeatCallback
) : SpsAlarmScheduler {

    /**
     * Set only by scheduleStartHeartbeat; calling scheduleAlarm or stopHeartbeat first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hbParams: SpsHeartbeatParams

    private val handler = Handler(Looper.getMainLooper())
    private val heartbeatRunnable = Runnable { runHeartbeatTick() }

    private fun cancelAlarm() {
        handler.removeCallbacks(heartbeatRunnable)
    }

    private fun runHeartbeatTick() {
        this.sendHeartbeat()
    }

    private fun sendHeartbeat() {
        val url = hbParams.url
        val streamPosition = streamPositionSeconds()
        val allowedMissed = hbParams.allowedMissed
        spsHeartbeatHandler.doHeartBeat(
            url,
            streamPosition,
            coppaApplies,
            SpsHeartbeatResponsePayloadSpsCallback(allowedMissed, this)
        )
    }

    private fun streamPositionSeconds(): Long? {
        // Converts the reader's millisecond position to whole seconds, e.g. 90500 ms becomes 90;
        // null when there is no reader or no position.
        return streamPositionReader?.streamPosition?.let { milliseconds ->
            TimeUnit.MILLISECONDS.toSeconds(milliseconds.toLong())
        }
    }

    override fun scheduleAlarm() {
        // Removing the pending runnable first keeps at most one beat queued, so repeated
        // scheduling never stacks beats.
        cancelAlarm()
        handler.postDelayed(heartbeatRunnable, hbParams.frequencyMs.toLong())
    }

    fun scheduleStartHeartbeat(heartbeatParams: SpsHeartbeatParams) {
        this.hbParams = heartbeatParams
        scheduleAlarm()
    }

    fun stopHeartbeat() {
       spsHeartbeatHandler.sendHeartbeatStop(hbParams.url, streamPositionSeconds(), coppaApplies, object : SpsCallback<SpsHeartbeatStopResponsePayload> {
           override fun onSuccess(response: SpsHeartbeatStopResponsePayload?) {}
           override fun onError(errorInfo: SpsError) {}
       })
       cancelAlarm()
    }

    override fun stopStream(errorCode: String?) {
        heartbeatCallback.stopStream(errorCode)
    }
}
