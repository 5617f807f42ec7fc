/*
 * Builds a predicate over response listener containers. A container matches when shouldNotify
 * accepts the event currently held in the ref, and a match also cancels its timeout task without
 * interrupting it.
 */
package app.tasks2

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.internal.eventhub.ResponseListenerContainer
import kotlin.jvm.internal.Ref

fun ResponseListenerFilter(event: Ref.ObjectRef<Event>): (ResponseListenerContainer) -> Boolean {
        return {
            var result = false
            result = it.shouldNotify(event.element)
            if (result) {
                it.timeoutTask?.cancel(false)
            }
            result
        }
    }
