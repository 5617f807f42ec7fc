/*
 * Identifies an item's playlist and its position within that playlist.
 */
package com.sky.core.player.addon.common.session

data class PlaylistData(
    val playlistIdentifier: String,
    val positionInPlaylist: Int
)
