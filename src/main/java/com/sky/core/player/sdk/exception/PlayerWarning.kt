/*
 * Warning counterpart to PlayerError: a message and optional cause, copied field for field to and
 * from CommonPlayerWarning.
 */
package com.sky.core.player.sdk.exception

import com.sky.core.player.addon.common.error.CommonPlayerWarning

class PlayerWarning(
    override val message: String,
    override val cause: Throwable? = null,
) : Exception(message, cause) {

    constructor(
        commonPlayerWarning: CommonPlayerWarning,
    ) : this(
        message = commonPlayerWarning.message,
        cause = commonPlayerWarning.cause,
    )

    fun toCommon() = CommonPlayerWarning(
        message = message,
        cause = cause,
    )
}
