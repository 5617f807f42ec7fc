// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.subscription

import app.player.events.EventDispatchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Hands each event to the handlers registered for its exact class, on the main thread.
 */
open class ForegroundEventSubscriptionManager(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
) : EventSubscriptionManager {

    val handlerFunctions: MutableMap<Class<out Event>, MutableList<(Event) -> Unit>> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    fun <T : Event> addEventSubscription(type: Class<T>, handler: (T) -> Unit) {
        handlerFunctions.getOrPut(type) { mutableListOf() }.add { handler(it as T) }
    }

    override fun handleEvent(event: Event) {
        scope.launch { EventDispatchCoroutine(this@ForegroundEventSubscriptionManager, event)(this) }
    }
}
