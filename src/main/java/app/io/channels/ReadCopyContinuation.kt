/*
 * Holds the suspended state of a copy from a ReadableByteChannel into a ByteWriteChannel, and when
 * resumed it calls copyTo again with itself as the continuation.
 */
package app.io.channels

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.jvm.nio.copyTo
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ReadCopyContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null
    @JvmField var channel: ByteWriteChannel? = null
    @JvmField var limit: Long = 0L
    /**
     * totalRead and eofReached have the same Ref types that ReadChunkHandler takes for its running
     * count and its end-of-stream flag.
     */
    @JvmField var totalRead: Ref.LongRef? = null
    @JvmField var eofReached: Ref.BooleanRef? = null
    @JvmField var consumer: Function1<Any?, Any?>? = null
    @JvmField var flag: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(res: Any?): Any? {
        // Keeps the value or failure that the copy is resumed with.
        result = res
        // ORing in Int.MIN_VALUE sets the sign bit of label and keeps its lower bits unchanged.
        label = label or Int.MIN_VALUE
        // Resumes the suspended copy; its state is held in this continuation, so the arguments are not used
        val copy: suspend (ReadableByteChannel, ByteWriteChannel, Long) -> Long = ReadableByteChannel::copyTo
        // A suspend function takes its continuation as a trailing parameter, so the reference can
        // be called as a plain four-argument function. What comes back is either the copied byte
        // count or the coroutine suspension marker, and it is returned unchanged.
        return (copy as (ReadableByteChannel?, ByteWriteChannel?, Long, Continuation<Any?>) -> Any?)(null, null, 0L, this)
    }
}
