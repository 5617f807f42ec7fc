/*
 * Tracks active player controllers, recording for each its session item, its start time from the
 * injected clock and the call stack at activation. Callers must pair becameActive with
 * becameInactive to keep the list accurate. When the count reaches the configured threshold, the
 * manager logs the newest controller with the others and hands the whole list to the configured
 * listener. Threshold and listener are read lazily from the injected Configuration; without a
 * manager config, no check happens.
 */
package com.sky.core.player.sdk.playerController

import android.util.Log
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.time.Clock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.kodein.di.DI
import org.kodein.di.instance

class PlayerControllerManager(kodein: DI) {

    data class Data(
        val playerController: PlayerController,
        val sessionItem: SessionItem,
        val startedAt: Long,
        val stacktrace: List<StackTraceElement?>
    )

    data class Config(
        val maxThreshold: Int,
        val listener: Listener
    )

    interface Listener {
        fun onThresholdReached(activePlayerControllers: List<Data>)
    }

    private val clock by kodein.instance<Clock> ()
    private val maxThreshold by lazy { sdkConfig.playerControllerManagerConfig?.maxThreshold }
    private val listener by lazy { sdkConfig.playerControllerManagerConfig?.listener }
    private val sdkConfig by kodein.instance<Configuration> ()
    private val activePlayerControllers = mutableListOf<Data>()

    private fun logOtherPlayerControllers(
        data: Data
    ) = data.also {
        val currentlyActivePlayerController = it.playerController
        val otherActivePlayerControllers = activePlayerControllers.filter { playerController ->
            playerController.playerController != currentlyActivePlayerController
        }

        // Equality counts as "met" at INFO and going above as "exceeded" at ERROR. For example,
        // threshold 3 with 3 active logs INFO, and with 4 it logs ERROR. The !! relies on
        // becameActive calling this only when maxThreshold is non-null.
        val (warningOrLog, logValue) = if (activePlayerControllers.size > maxThreshold!!) {
            "exceeded" to Log.ERROR
        } else {
            "met" to Log.INFO
        }

        Log.println(
            logValue,
            TAG,
            "PlayerController#${currentlyActivePlayerController.hashCode()} with ${it.sessionItem} $warningOrLog threshold of $maxThreshold"
        )
        if (otherActivePlayerControllers.isNotEmpty()) {
            // The summary of the other controllers is built and logged
            var msg = "${otherActivePlayerControllers.size} other active controller(s): "
            otherActivePlayerControllers.forEach {
                msg += "\n - #${it.playerController.hashCode()} since ${formatDate(it.startedAt)}"
            }
            Log.println(logValue, TAG, msg)
        }
    }

    private fun formatDate(timestamp: Long): String {
        val sdf = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        // Formats in UTC so the literal Z suffix in DATE_FORMAT is accurate.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date(timestamp))
    }

    internal fun becameInactive(playerController: PlayerController) {
        // Removes every entry for this controller, so a duplicate registration is cleared in one
        // call; unknown controllers are ignored.
        activePlayerControllers.removeAll { it.playerController == playerController }
    }

    internal fun becameActive(playerController: PlayerController, sessionItem: SessionItem) {
        // drop(1) removes the topmost frame, which on the JVM is usually getStackTrace itself.
        activePlayerControllers
            .add(
                Data(
                    playerController,
                    sessionItem,
                    clock.currentTimeMillis(),
                    Thread.currentThread().stackTrace.drop(1)
                )
            )

        // Fires on every activation at or above the threshold, not only on the first crossing.
        maxThreshold?.takeIf {
            activePlayerControllers.size >= it
        }?.also { maxThreshold ->
            logOtherPlayerControllers(
                activePlayerControllers.last()
            )
            listener?.apply {
                // The listener receives the live mutable list itself.
                onThresholdReached(activePlayerControllers)
            }
        }
    }

    companion object {
        private const val TAG = "PlayerControllerManager"
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}
