/*
 * Names four stream format kinds; their ordinals follow declaration order, starting at Hls.
 */
package com.sky.core.player.sdk.data

enum class StreamFormatType {
    Hls, Dash, Hss, Pdl
}
