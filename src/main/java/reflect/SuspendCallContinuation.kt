/*
 * Invokes the callable with the array spread as positional arguments, suspending when needed.
 */
package reflect

import kotlin.reflect.KCallable
import kotlin.reflect.full.callSuspend

internal suspend fun callSuspend(callable: KCallable<*>, args: Array<Any?>): Any? {
    return callable.callSuspend(*args)
}
