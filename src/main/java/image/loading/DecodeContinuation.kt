/*
 * Holds the suspended state of EngineInterceptor.decode so that call can be resumed. The fields
 * keep the locals decode needs after a suspension point, label records where it stopped, and
 * invokeSuspend re-enters decode with this object. The suppressions let the code reach Coil's
 * internal members and make the unchecked function-type casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package image.loading

import coil.ComponentRegistry
import coil.EventListener
import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.intercept.EngineInterceptor
import coil.request.ImageRequest
import coil.request.Options
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DecodeContinuation(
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
    var fetchResult: SourceResult? = null

    @JvmField
    var registry: ComponentRegistry? = null

    @JvmField
    var request: ImageRequest? = null

    @JvmField
    var inputData: Any? = null

    @JvmField
    var options: Options? = null

    @JvmField
    var eventListener: EventListener? = null

    @JvmField
    var decoder: Decoder? = null

    @JvmField
    var index = 0

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Keeps Result's raw value, which holds either the success value or the wrapped failure,
        // for decode to read back.
        this.result = `$result`.value
        // The sign bit tells decode it is being given its own continuation to resume, so it reuses
        // these fields instead of starting over.
        this.label = this.label or Int.MIN_VALUE
        // resumes decode; its state is restored from this continuation, so the arguments are unused
        return (interceptor::decode as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Continuation<Any?>, Any?>)
            .invoke(null, null, null, null, null, null, this)
    }
}
