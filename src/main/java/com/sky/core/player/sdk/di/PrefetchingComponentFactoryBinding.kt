/*
 * A factory binding that builds a PrefetchingComponentImpl on each call. It uses caller-supplied
 * PrefetchingComponentArgs plus a prefetch manager taken from the container.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.prefetch.PrefetchingComponentArgs
import com.sky.core.player.sdk.prefetch.PrefetchingComponentImpl
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal class PrefetchingComponentFactoryBinding : (BindingDI<*>, PrefetchingComponentArgs) -> PrefetchingComponentImpl {
    /**
     * The playout response, bookmark and cache duration all come from args, and only the prefetch
     * manager is resolved here. Each invocation builds a new component.
     */
    override fun invoke(aware: BindingDI<*>, args: PrefetchingComponentArgs): PrefetchingComponentImpl = with(aware) {
        PrefetchingComponentImpl(
            playoutResponse = args.playoutResponse,
            bookmarkMs = args.bookmarkMs,
            cacheDurationFromBookmarkMs = args.cacheDurationFromBookmarkMs,
            prefetchManager = instance()
        )
    }
    companion object {
        val instance = PrefetchingComponentFactoryBinding()
    }
}
