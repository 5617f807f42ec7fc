/*
 * Represents a player failure as an exception that is also a SessionError, and converts to and
 * from CommonPlayerError. A codec-exception cause becomes a Diagnostics record once, at
 * construction, and that record feeds equality, hashing and the conversion back. Converting from a
 * CommonPlayerError sets the last known position to null, and toCommon does not pass it on.
 */
package com.sky.core.player.sdk.exception

import android.media.MediaCodec
import com.sky.core.player.addon.common.error.CommonPlayerError

class PlayerError(
    val code: String,
    override val message: String? = null,
    val isFatal: Boolean = true,
    val extendedStatus: String = "",
    val lastKnownPosition: Long? = null,
    override val cause: Throwable? = null,
) : Exception(message, cause), SessionError {

    /**
     * Diagnostics on the common error are not read, so after a round trip they survive only when
     * the cause itself is a CodecException.
     */
    constructor(
        commonPlayerError: CommonPlayerError,
    ) : this(
        code = commonPlayerError.code,
        message = commonPlayerError.message,
        isFatal = commonPlayerError.isFatal,
        extendedStatus = commonPlayerError.extendedStatus,
        lastKnownPosition = null,
        cause = commonPlayerError.cause,
    )

    data class Diagnostics(
        val isTransient: Boolean,
        val isRecoverable: Boolean,
        val info: String,
    )

    // Only codec failures carry diagnostics
    internal val diagnostics = when (cause) {
        is MediaCodec.CodecException -> {
            // These are computed from the cause at construction, so they stay fixed for the life
            // of the error.
            Diagnostics(
                isTransient = cause.isTransient,
                isRecoverable = cause.isRecoverable,
                info = cause.diagnosticInfo,
            )
        }

        else -> {
            null
        }
    }

    override val errorCode: String
        get() = code

    override val errorLastKnownPosition: Long?
        get() = lastKnownPosition

    /**
     * This compares every constructor field plus the derived diagnostics but not Throwable state
     * such as the stack trace, so errors built from equal values in different places are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlayerError

        if (code != other.code) return false
        if (message != other.message) return false
        if (isFatal != other.isFatal) return false
        if (extendedStatus != other.extendedStatus) return false
        if (lastKnownPosition != other.lastKnownPosition) return false
        if (diagnostics != other.diagnostics) return false
        if (cause != other.cause) return false

        return true
    }

    /**
     * This mixes the same fields as equals with the 31 multiplier, so equal errors hash alike; a
     * null field adds 0.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + isFatal.hashCode()
        result = 31 * result + extendedStatus.hashCode()
        result = 31 * result + (lastKnownPosition?.hashCode() ?: 0)
        result = 31 * result + (cause?.hashCode() ?: 0)
        result = 31 * result + (diagnostics?.hashCode() ?: 0)
        return result
    }

    fun toCommon(): CommonPlayerError = CommonPlayerError(
        code = code,
        description = message,
        isFatal = isFatal,
        extendedStatus = extendedStatus,
        diagnostics = diagnostics?.let {
            CommonPlayerError.Diagnostics(
                isTransient = it.isTransient,
                isRecoverable = it.isRecoverable,
                info = it.info,
            )
        },
        cause = cause,
    )
}
