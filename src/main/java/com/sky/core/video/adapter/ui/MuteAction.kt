/*
 * Forwards a mute flag to the controller as a suspending call.
 */
package com.sky.core.video.adapter.ui

import com.sky.core.video.adapter.domain.VideoViewController

internal class MuteAction(private val controller: VideoViewController) {
    suspend operator fun invoke(mute: Boolean) {
        controller.mute(mute)
    }
}
