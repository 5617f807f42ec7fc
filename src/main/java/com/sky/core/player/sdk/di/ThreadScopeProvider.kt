/*
 * Kodein provider creator that pairs the immediate main dispatcher with the IO dispatcher for
 * async work. The immediate dispatcher runs code inline when already on the main thread instead of
 * redispatching it.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.util.ThreadScope
import kotlinx.coroutines.Dispatchers
import org.kodein.di.bindings.NoArgBindingDI

internal object ThreadScopeProvider : (NoArgBindingDI<Any>) -> ThreadScope{

    override fun invoke(binding: NoArgBindingDI<Any>): ThreadScope =
        ThreadScope(
            mainCoroutineDispatcher =
            @Suppress("OPT_IN_USAGE")
            Dispatchers.Main.immediate,
            asyncCoroutineDispatcher = Dispatchers.IO,
        )
}
