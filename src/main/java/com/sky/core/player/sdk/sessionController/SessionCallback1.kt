package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.sdk.common.PlayerState

/*
 * Shared Function1 instances for SessionControllerImpl's unary callbacks.
 * One class's invoke is dispatched by kind instead of a per-site lambda class.
 */
internal class SessionCallback1(private val kind: Int) : Function1<Any?, Any?> {
    companion object {
        val unitNoop = SessionCallback1(0)
        val adBreakEmptyNotifier = SessionCallback1(1)
        val unitNoopAlt = SessionCallback1(2)
        val stateNameMapper = SessionCallback1(3)
    }

    /**
     * Kinds other than 0, 1 and 2 map a nullable PlayerState to its name, and null gives
     * "UNKNOWN".
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> Unit // e -> Unit
        1 -> { // onAdBreakDataReceived(emptyList())
            (value as AdListener).onAdBreakDataReceived(emptyList())
            Unit
        }
        2 -> Unit // _ -> Unit
        else -> (value as PlayerState?)?.name ?: "UNKNOWN" // it?.name ?: "UNKNOWN"
    }
}
