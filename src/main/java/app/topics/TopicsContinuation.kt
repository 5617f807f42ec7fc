/*
 * Continuation that, when resumed, stores the result, sets the top bit of label and calls
 * getTopics again on the same manager, passing itself as the continuation.
 */
package app.topics

import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TopicsContinuation(
    val manager: TopicsManagerImplCommon,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    lateinit var savedManager: TopicsManagerImplCommon
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        this.result = result
        // Setting the sign bit makes label negative, a flag a re-entered call can test while
        // keeping the low bits intact.
        label = label or Integer.MIN_VALUE
        // Re-enters getTopics with a null request, resuming through this continuation
        @Suppress("UNCHECKED_CAST")
        return (TopicsManagerImplCommon::getTopics as Function3<TopicsManagerImplCommon, Any?, Continuation<Any?>, Any?>)(
            manager,
            null,
            this
        )
    }

}
