/*
 * Creates a ReplayBuffer of AddonReplayableEvent whose limit is read from the container when the
 * buffer is built.
 */
package app.di5

import com.sky.core.player.addon.common.AddonReplayableEvent
import com.sky.core.player.addon.common.util.ReplayBuffer
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Creates a [ReplayBuffer] limited by the bound "BUFFER_LIMIT" value.
 */
internal object ReplayBufferProvider : (NoArgBindingDI<Any>) -> ReplayBuffer<AddonReplayableEvent> {
    override operator fun invoke(base: NoArgBindingDI<Any>): ReplayBuffer<AddonReplayableEvent> {
        // The limit is the Int bound under the tag BUFFER_LIMIT; Kodein throws a not-found error
        // here if no such Int is bound.
        return com.sky.core.player.addon.common.util.ReplayBuffer<AddonReplayableEvent>(base.instance<Int>(tag = "BUFFER_LIMIT"))
    }
}
