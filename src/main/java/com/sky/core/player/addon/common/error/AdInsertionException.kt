/*
 * Exception for ad insertion failures, classified by a nested Type value that toString prints
 * ahead of the message.
 */
package com.sky.core.player.addon.common.error

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData

class AdInsertionException(
    val type: Type,
    override val message: String?,
    advert: AdData? = null,
    adBreak: AdBreakData? = null,
    override val cause: Throwable? = null
) : Exception(message, cause) {
    /**
     * Renders the class name, type and message, for example "AdInsertionException: NetworkError:
     * timeout"; the cause is not included.
     */
    override fun toString(): String {
        return "${AdInsertionException::class.simpleName}: $type: $message"
    }

    enum class Type {
        IntialisationError,
        NetworkError,
        FailedToParseAdvert,
        NoAdvertsReturned,
        IncorrectMediaFormat;
    }
}
