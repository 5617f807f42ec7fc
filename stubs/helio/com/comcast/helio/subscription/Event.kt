// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.subscription

/** Anything the player reports to its subscribers. */
interface Event
