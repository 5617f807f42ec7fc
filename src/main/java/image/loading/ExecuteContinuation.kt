/*
 * Holds the suspended state of EngineInterceptor.execute so that call can be resumed where it
 * stopped. label marks the suspension point, and the other fields carry the request, data and
 * shared references across it. invokeSuspend stores the resumed value and re-enters execute with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package image.loading

import coil.intercept.EngineInterceptor
import coil.request.ImageRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ExecuteContinuation(
    @JvmField val interceptor: EngineInterceptor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    @JvmField
    var component: EngineInterceptor? = null

    @JvmField
    var request: ImageRequest? = null

    @JvmField
    var data: Any? = null

    @JvmField
    var value: Any? = null

    /**
     * Ref.ObjectRef boxes hold locals that execute changes from inside lambdas, so the same boxes
     * must survive suspension for those changes to stay visible.
     */
    @JvmField
    var dataRef: Ref.ObjectRef<*>? = null

    @JvmField
    var optionsRef: Ref.ObjectRef<*>? = null

    @JvmField
    var eventListenerRef: Ref.ObjectRef<*>? = null

    @JvmField
    var resultRef: Ref.ObjectRef<*>? = null

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.value
        // Setting the sign bit marks this as a resume of execute's own continuation rather than a
        // fresh call.
        this.label = this.label or Int.MIN_VALUE
        // resumes execute; its state is restored from this continuation, so the arguments are unused
        return (interceptor::execute as Function5<Any?, Any?, Any?, Any?, Continuation<Any?>, Any?>)
            .invoke(null, null, null, null, this)
    }
}
