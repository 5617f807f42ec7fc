// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.api

/** What the player knows of the media it plays. */
data class MediaDescription(val durationMs: Long)
