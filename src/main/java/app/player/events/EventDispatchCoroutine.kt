/*
 * Runs, in order, each handler registered for the event's exact runtime class. It stops before the
 * next handler once the scope is no longer active, and does nothing when no handlers exist.
 */
package app.player.events

import com.comcast.helio.subscription.Event
import com.comcast.helio.subscription.ForegroundEventSubscriptionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class EventDispatchCoroutine(
    private val manager: ForegroundEventSubscriptionManager,
    private val event: Event
) {
    operator fun invoke(scope: CoroutineScope) {
        manager.handlerFunctions[event::class.java]?.forEach { handler ->
            if (scope.isActive) {
                handler.invoke(event)
            } else return
        }
    }
}
