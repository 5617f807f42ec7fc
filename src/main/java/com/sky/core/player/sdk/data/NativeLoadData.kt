/*
 * Gathers the stream format, start, CDN and DRM settings for one load in read-only properties; the
 * muted, volume and audio-language values may be null.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType

data class NativeLoadData(
    val streamFormatType: StreamFormatType,
    val autoplay: Boolean,
    val playbackType: PlaybackType,
    val position: Int,
    val defaultAudioLanguage: List<String>?,
    val cdn: OVP.Cdn,
    val drmConfiguration: DrmConfiguration,
    val muted: Boolean?,
    val volume: Int?,
)
