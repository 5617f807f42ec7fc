package com.sky.core.player.sdk.addon.adobe

/**
 * Constants helper.
 * @property value String value associated with status mode.
 */
enum class AdobeMediaConstants(val value: String) {
    Unknown("unknown"),
    /**
     * putAndDefaultToNA stores this for null or empty map values.
     */
    NotAvailable("N/A"),
    NoValue(""),
    Normal("Normal"),
    PreRoll("pre-roll"),
    MidRoll("mid-roll"),
    PostRoll("post-roll")
}
