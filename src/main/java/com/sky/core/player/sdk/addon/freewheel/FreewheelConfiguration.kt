/*
 * Holds the Freewheel server settings; mediator and flags may be left out and default to null.
 */
package com.sky.core.player.sdk.addon.freewheel

data class FreewheelConfiguration(
    val server: String,
    val mediator: String? = null,
    val networkId: String,
    val profile: String,
    val deviceType: String,
    val flags: String? = null
)
