/*
 * Holds the suspended state of a copy from a ByteReadChannel into a WritableByteChannel, and on
 * resume it re-enters copyTo with itself as the continuation.
 */
package app.io.channels

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.nio.copyTo
import java.nio.channels.WritableByteChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class WriteCopyContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null
    @JvmField var channel: ByteReadChannel? = null
    @JvmField var limit: Long = 0L
    /**
     * totalRef has the same Ref type that WriteChunkHandler updates; unlike ReadCopyContinuation,
     * there is no end-of-stream flag.
     */
    @JvmField var totalRef: Ref.LongRef? = null
    @JvmField var consumer: Function1<Any?, Any?>? = null

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(res: Any?): Any? {
        result = res
        // As in ReadCopyContinuation, the sign bit is set while the lower bits of label are kept.
        label = label or Int.MIN_VALUE
        // Resumes the suspended copy; its state is held in this continuation, so the arguments are not used
        val copy: suspend (ByteReadChannel, WritableByteChannel, Long) -> Long = ByteReadChannel::copyTo
        // Whatever copyTo returns, either the final count or the suspension marker, is passed
        // straight back to the caller of invokeSuspend.
        return (copy as (ByteReadChannel?, WritableByteChannel?, Long, Continuation<Any?>) -> Any?)(null, null, 0L, this)
    }
}
