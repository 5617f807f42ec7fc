/*
 * Holds the suspended state of RealInterceptorChain.proceed, keeping the chain and the current
 * interceptor across a suspension. invokeSuspend records the resumed value, sets the sign bit of
 * label so proceed resumes from this object, and calls proceed again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package image.loading

import coil.intercept.Interceptor
import coil.intercept.RealInterceptorChain
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProceedContinuation(
    @JvmField val chain: RealInterceptorChain,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    /**
     * Keeps the chain that proceed runs on, so the resumed call reads its state from here.
     */
    @JvmField
    var component: RealInterceptorChain? = null

    @JvmField
    var interceptor: Interceptor? = null

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.value
        this.label = this.label or Int.MIN_VALUE
        // resumes proceed; its state is restored from this continuation, so the argument is unused
        return (chain::proceed as Function2<Any?, Continuation<Any?>, Any?>)
            .invoke(null, this)
    }
}
