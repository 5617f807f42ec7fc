// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.subscription

/**
 * Passes every event on to each manager added to it; subscriptions go to its own foreground manager.
 */
class MultiEventSubscriptionManager(
    private val own: ForegroundEventSubscriptionManager = ForegroundEventSubscriptionManager()
) : EventSubscriptionManager {

    private val managers = mutableListOf<EventSubscriptionManager>(own)

    fun addEventSubscriptionManager(manager: EventSubscriptionManager) {
        managers.add(manager)
    }

    fun <T : Event> addEventSubscription(type: Class<T>, handler: (T) -> Unit) {
        own.addEventSubscription(type, handler)
    }

    override fun handleEvent(event: Event) {
        managers.forEach { it.handleEvent(event) }
    }
}
