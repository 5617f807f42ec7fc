/*
 * Reports bad streaming channel details to the crash reporter when run as a suspend callback. The
 * scope it is given is not used, and nothing is thrown or returned.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.State
import com.sky.sport.group.streaming.domain.ChannelDetails
import com.sky.sport.interfaces.crashreporter.CrashReporter
import kotlinx.coroutines.CoroutineScope

internal class ChannelDetailsCheck(val crashReporter: CrashReporter, val channelDetailsState: State<ChannelDetails?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val welvaZoStreamDetails = channelDetailsState.value
        // This fires only for an empty channelId. A null channelId makes the elvis yield false,
        // and a whitespace-only id is not empty either.
        if (welvaZoStreamDetails != null && welvaZoStreamDetails.channelId?.isEmpty() ?: false) {
            crashReporter.recordException(IllegalStateException("Channel ID is empty"))
        }
        if (channelDetailsState.value == null) {
            crashReporter.recordException(Throwable("Channel details from streaming manager are null"))
        }
    }
}
