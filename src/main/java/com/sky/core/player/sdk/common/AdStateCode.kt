/*
 * Playback phases, each with a fixed integer code.
 */
package com.sky.core.player.sdk.common

enum class AdStateCode(val code: Int) {
    MainContent(0),
    Advert(1),
    PreAdBreak(2),
    PostAdBreak(3)
}
