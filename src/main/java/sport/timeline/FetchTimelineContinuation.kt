/*
 * Holds the suspended state of TimelineServiceImpl.fetchTimeline while it waits on a suspension
 * point. invokeSuspend stores the resumed value, sets the sign bit of label so fetchTimeline
 * treats this as its own continuation, and re-enters it with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package sport.timeline

import com.sky.sport.welvazo.network.timeline.TimelineServiceImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchTimelineContinuation(
    @JvmField val service: TimelineServiceImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField
    var label = 0

    @JvmField
    var item: Any? = null

    /**
     * Holds the resumed value or the wrapped failure, read by fetchTimeline after it resumes.
     */
    @JvmField
    var result: Any? = null


    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        // resumes fetchTimeline; its state is restored from this continuation, so the argument is unused
        return (service::fetchTimeline as Function2<Any?, Continuation<Any?>, Any?>)
            .invoke(null, this)
    }
}
