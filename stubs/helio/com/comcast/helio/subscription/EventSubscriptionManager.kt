// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.subscription

/** Receives the player's events. */
interface EventSubscriptionManager {
    fun handleEvent(event: Event)
}
