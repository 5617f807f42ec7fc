/*
 * Fixed name and version strings that identify the player implementation.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

object PlayerProperties {
    const val name: String = "HelioPlayer"
    const val version: String = "7.2.0.0-eu"
}
