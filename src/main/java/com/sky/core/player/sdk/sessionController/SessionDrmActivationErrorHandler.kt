/*
 * Reacts to a DRM error either by starting a fresh DRM activation or by reporting a session DRM
 * error, and both paths end at the same onResult callback.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.exception.DrmError
import com.sky.core.player.sdk.exception.PlayerError

/**
 * Performs DRM activation through [drmManager] when [activateDrm] is set.
 *
 * Otherwise calls [onResult] with a [SessionDrmResponse.SessionDrmError]
 * built from the given [DrmError].
 *
 * @see DrmError
 */
internal class SessionDrmActivationErrorHandler(
    val activateDrm: Boolean,
    val drmManager: SessionDrmManager,
    val playbackType: PlaybackType,
    val protection: OVP.Protection,
    private val onResult: (SessionDrmResponse) -> Unit,
) : (DrmError) -> Unit {
    override fun invoke(error: DrmError) {
        // When activation is enabled the incoming error is not inspected, and the new activation
        // runs as a first attempt (isRetry false).
        if (activateDrm) {
            drmManager.performDrmActivation(
                playbackType = playbackType,
                protection = protection,
                isRetry = false,
                onResult = onResult
            )
        } else {
            // Every failure here shares the code DAC, and the message is the error's own code, or
            // the fixed text when that code is null.
            onResult(
                SessionDrmResponse.SessionDrmError(
                    PlayerError(
                        code = "DAC",
                        message = error.errorCode ?: "DRM Activation failed",
                    )
                )
            )
        }
    }
}
