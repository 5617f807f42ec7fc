/*
 * Models the stages of a prefetch as a closed set of states: four singletons with no data, and
 * three failure cases that each carry the error behind them.
 */
package com.sky.core.player.sdk.prefetch

import com.sky.core.player.sdk.data.PinOvpError

public sealed class PrefetchState {

    public object Initialising : PrefetchState()

    public object Prefetching : PrefetchState()

    public object Completed : PrefetchState()

    public object Ready : PrefetchState()

    public data class Failed(public val error: Throwable) : PrefetchState()

    public data class PlayoutResponseFailure(val error: Throwable) : PrefetchState()

    public data class PlayoutPinError(val error: PinOvpError) : PrefetchState()

    override fun toString(): String {
        /**
         * Each object prints as its simple class name, so Ready prints as "Ready".
         */
        return this::class.simpleName.toString()
    }
}
