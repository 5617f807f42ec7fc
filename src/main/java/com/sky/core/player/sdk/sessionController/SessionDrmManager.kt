package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.exception.DrmError
import com.sky.core.player.sdk.playerEngine.drm.DrmProvider

/**
 * The session's DRM step before playback (written from its callers: the precursor, its provider binding and the
 * success and error lambdas lifted from it). A protected playout needs the device's DRM system set up; an
 * unprotected one goes on at once. A retried session activates once more before it reports the failure.
 */
internal class SessionDrmManager(
    private val predictionDrmProvider: DrmProvider,
) {
    fun performDrmActivation(
        playbackType: PlaybackType,
        protection: OVP.Protection,
        isRetry: Boolean,
        onResult: (SessionDrmResponse) -> Unit,
    ) {
        val onSuccess = SessionDrmSuccessCallback(onResult)
        when {
            protection.type == DrmType.None || predictionDrmProvider.isInitialized() -> onSuccess(Unit)
            else -> SessionDrmActivationErrorHandler(isRetry, this, playbackType, protection, onResult)(
                DrmError(DrmError.DRM_NOT_INITIALIZED_ERROR_CODE)
            )
        }
    }

    /** Nothing stays open between an activation and the session's end: the device's DRM system is the SDK's. */
    fun closeDrm() {}
}
