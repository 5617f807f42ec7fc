/*
 * Invokes the callable with arguments keyed by parameter, suspending the caller when the callable
 * is a suspend function.
 */
package reflect

import kotlin.reflect.KCallable
import kotlin.reflect.KParameter
import kotlin.reflect.full.callSuspendBy

internal suspend fun callSuspendBy(callable: KCallable<*>, argsByParam: Map<KParameter, Any?>): Any? {
    return callable.callSuspendBy(argsByParam)
}
