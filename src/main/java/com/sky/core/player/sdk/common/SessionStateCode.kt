/*
 * Maps each session state to a fixed integer code; the values 1 and 2 are not used.
 */
package com.sky.core.player.sdk.common

enum class SessionStateCode(val code: Int) {
    OVP(0),
    FW(3),
    PlayerEngineItem(4),
    RalneTix(5),
}
