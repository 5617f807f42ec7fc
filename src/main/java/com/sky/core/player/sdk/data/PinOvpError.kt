/*
 * Maps OVP status codes to PIN reasons by exact, case-sensitive constant-name match, so a null or
 * unknown code yields null.
 */
package com.sky.core.player.sdk.data

enum class PinOvpError(val reason: PinReason) {
    OVP_00019(PinReason.PIN_REQUIRED),
    OVP_00020(PinReason.PIN_INVALID),
    OVP_00101(PinReason.PIN_SERVICE_DOWN);

    companion object {
        fun fromStatusCode(statusCode: String?): PinOvpError? {
            return entries.find { it.name == statusCode }
        }
    }
}
