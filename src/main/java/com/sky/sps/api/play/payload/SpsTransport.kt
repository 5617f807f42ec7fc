/*
 * Enum of four transport kinds; the declaration order sets each constant's ordinal.
 */
package com.sky.sps.api.play.payload

enum class SpsTransport {
    PDL,
    HSS,
    HLS,
    DASH
}
