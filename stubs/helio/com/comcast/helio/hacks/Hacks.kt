// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.hacks

/** Player work-arounds; [log] is the log tag its warnings go under. */
object Hacks {
    const val log = "Hacks"
}
