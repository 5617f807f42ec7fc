// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.ads

/** An ad break of a live preroll: its id and the ads it plays in turn. */
data class AdBreak(val id: String, val ads: List<Ad>)

/** One ad of a break, played from its own address. */
data class Ad(val id: String, val playbackUrl: String)
