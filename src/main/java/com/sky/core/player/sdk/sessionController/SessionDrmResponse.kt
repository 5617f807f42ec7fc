package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.exception.PlayerError

/**
 * The outcome of a session's DRM activation (written from its callers: [SessionDrmManager]'s success and error
 * lambdas and the precursor's [DrmResponseHandler]).
 */
internal sealed class SessionDrmResponse {
    object SessionDrmSuccess : SessionDrmResponse()

    data class SessionDrmError(val error: PlayerError) : SessionDrmResponse()
}
