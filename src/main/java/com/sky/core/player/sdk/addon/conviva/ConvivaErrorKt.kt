/*
 * Turns a raw error code into its unified code, or returns it unchanged when no entry matches.
 */
@file:JvmName("ConvivaErrorKt")

package com.sky.core.player.sdk.addon.conviva

internal fun toUnifiedErrorCode(errorCode: String): String {
    return ConvivaError.values()
        .find { errorCode.contains(it.origCode) }
        ?.unifiedCode
        ?: errorCode
}
