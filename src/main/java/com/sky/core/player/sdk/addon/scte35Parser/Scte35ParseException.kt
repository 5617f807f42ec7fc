/*
 * Throwable raised when SCTE-35 parsing fails, carrying a message and an optional cause.
 */
package com.sky.core.player.sdk.addon.scte35Parser

class Scte35ParseException : Throwable {
    constructor(detailMessage: String): super(detailMessage)
    constructor(detailMessage: String, throwable: Throwable): super(detailMessage, throwable)
}
