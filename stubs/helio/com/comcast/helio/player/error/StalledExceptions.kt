// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.player.error

/** Playback of the main content made no progress for longer than the stall threshold. */
class MainContentStalledException(message: String? = null) : Exception(message)

/** Playback of the live preroll made no progress for longer than the stall threshold. */
class LivePrerollStalledException(message: String? = null) : Exception(message)
