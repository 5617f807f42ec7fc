/*
 * Decides, after each heartbeat request, whether to schedule the next beat or stop the stream.
 * Success clears the missed counter and schedules again. A handled error increments the counter
 * and schedules again while the counter is below the allowed limit. Otherwise the stream is
 * stopped with the error's status code and the counter is cleared.
 */
package com.sky.sps.api.heartbeat.timer

import com.sky.sps.api.heartbeat.SpsHeartbeatStartResponsePayload
import com.sky.sps.client.SpsCallback
import com.sky.sps.errors.SpsError
import com.sky.sps.errors.SpsInputOutputTimeoutError
import com.sky.sps.errors.SpsServerError

internal class SpsHeartbeatResponsePayloadSpsCallback(
    private val allowMissedCount: Int,
    private val spsAlarmScheduler: SpsAlarmScheduler
) : SpsCallback<SpsHeartbeatStartResponsePayload> {
    override fun onSuccess(payload: SpsHeartbeatStartResponsePayload?) {
        resetMissedCount()
        spsAlarmScheduler.scheduleAlarm()
    }

    override fun onError(errorInfo: SpsError) {
        // Server errors are retried unless forbidden; other errors only when timed out or retryable
        val errorHandled = if (errorInfo is SpsServerError) {
            errorInfo.getHttpErrorCode() != 403
        } else {
            if (errorInfo is SpsInputOutputTimeoutError) {
                true
            } else {
                isRetryableError(errorInfo)
            }
        }

        // With allowMissedCount 2, the first two handled errors reschedule (count 1, then 2), and
        // the third stops the stream.
        if (errorHandled && hasRetriesLeft()) {
            missedCount++
            spsAlarmScheduler.scheduleAlarm()
            return
        }

        spsAlarmScheduler.stopStream(errorInfo.statusCode)
        resetMissedCount()
    }

    private fun isRetryableError(errorInfo: SpsError): Boolean {
        // Substring match, so any status code containing a listed code counts as retryable.
        return retryableErrorCodes.any { errorCode -> errorInfo.statusCode.contains(errorCode) }
    }

    private fun hasRetriesLeft(): Boolean {
        return missedCount < allowMissedCount
    }

    private fun resetMissedCount() {
        missedCount = 0
    }

    companion object {
        /**
         * Kept in the companion so all instances share it; SpsHeartbeatTimer creates a new
         * callback per beat, so misses still accumulate across beats.
         */
        private var missedCount = 0
        private val retryableErrorCodes: List<String> = listOf(
            "SERVICE_UNAVAILABLE",
            "UNEXPECTED_JSON_RESPONSE",
            "HTTP_NETWORK_ERROR",
            "LIBRARY_ERROR"
        )
    }
}
