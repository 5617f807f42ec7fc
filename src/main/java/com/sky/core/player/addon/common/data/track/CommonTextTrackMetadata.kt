/*
 * Describes one text track with a text-only format; characteristics default to an empty set, which
 * serialize reports as none.
 */
package com.sky.core.player.addon.common.data.track

data class CommonTextTrackMetadata(
    override val id: Int,
    override val name: String,
    override val language: String,
    override val format: CommonTextTrackFormat,
    override val characteristics: Set<String> = emptySet()
) : CommonTrackMetadata()
