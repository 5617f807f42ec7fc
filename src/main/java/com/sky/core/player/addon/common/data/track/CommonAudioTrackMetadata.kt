/*
 * Describes one audio track with an audio-only format; characteristics default to an empty set,
 * which serialize reports as none.
 */
package com.sky.core.player.addon.common.data.track

data class CommonAudioTrackMetadata(
    override val id: Int,
    override val name: String,
    override val language: String,
    override val format: CommonAudioTrackFormat,
    override val characteristics: Set<String> = emptySet()
) : CommonTrackMetadata()
