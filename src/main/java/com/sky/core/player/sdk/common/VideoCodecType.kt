/*
 * Lists the supported video codecs, each paired with the string name held in value.
 */
package com.sky.core.player.sdk.common

enum class VideoCodecType(val value: String) {
    VIDEO_H264("H264"),
    VIDEO_H265("H265"),
}
