/*
 * Reports the user-wait-started event to the video analytics instance with no attributes. It does
 * nothing when that instance is null.
 */
package com.sky.core.player.sdk.addon.conviva

import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys

/**
 * Reports the start of a user wait.
 */
internal class UserWaitStartedReporter internal constructor(
    private val wrapper: ConvivaAnalyticsWrapperImp
) : () -> Unit {
    override fun invoke() {
        wrapper.videoAnalytics?.reportPlaybackEvent(NativeConvivaKeys.USER_WAIT_STARTED)
    }
}
