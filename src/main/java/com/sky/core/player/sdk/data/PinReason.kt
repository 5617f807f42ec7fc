/*
 * Lists the PIN failure reasons that PinOvpError maps OVP status codes onto.
 */
package com.sky.core.player.sdk.data

enum class PinReason {
    PIN_REQUIRED, PIN_INVALID, PIN_SERVICE_DOWN
}
