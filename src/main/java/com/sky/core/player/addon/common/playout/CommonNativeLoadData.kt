/*
 * Bundles stream format, playback type, start position, CDN and DRM settings into one immutable
 * value. Audio languages, muted and volume are nullable and may be left unset.
 */
package com.sky.core.player.addon.common.playout

data class CommonNativeLoadData(
    val streamFormatType: CommonStreamFormatType,
    val autoplay: Boolean,
    val playbackType: CommonPlaybackType,
    val position: Int,
    val defaultAudioLanguage: List<String>?,
    val cdn: CommonCdn,
    val drmConfiguration: CommonDrmConfiguration,
    val muted: Boolean?,
    val volume: Int?
)
