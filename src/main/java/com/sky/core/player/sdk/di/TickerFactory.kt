/*
 * Kodein factory creator that returns a ticker channel emitting Unit every args.interval
 * milliseconds on args.context; the zero initial delay makes the first tick immediate.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.TickerArgs
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import org.kodein.di.bindings.BindingDI

internal object TickerFactory : (BindingDI<Any>, TickerArgs) -> ReceiveChannel<Unit>{
    override fun invoke(binding: BindingDI<Any>, args: TickerArgs): ReceiveChannel<Unit> =
        ticker(delayMillis = args.interval, initialDelayMillis = 0, context = args.context)
}
