/*
 * Enum of four video codec identifiers; the declaration order sets each constant's ordinal.
 */
package com.sky.sps.api.play.payload

enum class SpsVCodec {
    WMV,
    VC1,
    H264,
    H265
}
