/*
 * Four stream formats, each carrying an extension string; for example, DASH.extension is "mpd".
 */
package com.sky.core.player.addon.common.playout

enum class CommonStreamFormatType(val extension: String) {
    HLS("m3u8"),
    DASH("mpd"),
    HSS("isml"),
    PDL("mp4")
}
