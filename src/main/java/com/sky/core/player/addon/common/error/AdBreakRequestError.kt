/*
 * Exception for ad break request errors, carrying a nullable status code.
 */
package com.sky.core.player.addon.common.error

class AdBreakRequestError(
    override val message: String,
    val statusCode: Int?
) : Exception(message)
