// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.source.progressive

import com.comcast.helio.player.media.TypedMedia

/** A single media file played from its address. */
class ProgressiveUrlMedia(url: String) : TypedMedia(url, null)
