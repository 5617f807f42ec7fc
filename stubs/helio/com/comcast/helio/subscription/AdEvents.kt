// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.subscription

/** Ad events of the live preroll playlist. */
data class AdBreakStartedEvent(val adBreakId: String) : Event

data class AdStartedEvent(val adBreakId: String, val adId: String) : Event

data class AdCompleteEvent(val adBreakId: String, val adId: String) : Event

data class AdBreakCompleteEvent(val adBreakId: String) : Event

data class LivePrerollCompleteEvent(val adBreakId: String) : Event
