/*
 * Gives get and set access to DefaultPool's top through Kotlin's property-reference type, via one
 * shared INSTANCE.
 */
package pool

import io.ktor.utils.io.pool.DefaultPool
import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Mutable property reference to the `top` property of [DefaultPool]. */
class TopPropertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    /**
     * The receiver must be a DefaultPool; any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as DefaultPool<*>).top
    }

    /**
     * Takes any Number and narrows it with toLong, so an Int value also works.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DefaultPool<*>).top = (value as Number).toLong()
    }

    /**
     * The signature "getTop()J" is a getter returning long, matching the toLong in set.
     */
    companion object {
        @JvmField
        val INSTANCE = TopPropertyReference(
            DefaultPool::class.java,
            "top",
            "getTop()J",
            0
        )
    }
}
