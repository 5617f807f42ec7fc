/*
 * Wraps a CommonPlayerError as a DRM session error and exposes its code and extended status as
 * fields. The secondary constructor builds the wrapped error from a code and a numeric third-party
 * code.
 */
package com.sky.core.player.sdk.exception

import com.sky.core.player.addon.common.error.CommonPlayerError

data class PlaybackDrmError(private val commonPlayerError: CommonPlayerError) : SessionError {

    // Code and extended status of the wrapped error, exposed directly
    val code: String = commonPlayerError.code
    val extendedStatus: String = commonPlayerError.extendedStatus

    constructor(
        errorCode: String,
        thirdPartyErrorCode: Int = DEFAULT_THIRD_PARTY_ERROR,
    ) : this(
        CommonPlayerError(
            code = errorCode,
            extendedStatus = thirdPartyErrorCode.toString(),
        )
    )

    override val errorCode: String
        get() = commonPlayerError.code

    fun toCommon(): CommonPlayerError = commonPlayerError

    companion object {
        const val DEFAULT_THIRD_PARTY_ERROR = -1
    }
}
