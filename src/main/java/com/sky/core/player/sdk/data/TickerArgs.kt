/*
 * Pairs a Long interval with the coroutine context to use, as one immutable value.
 */
package com.sky.core.player.sdk.data

import kotlin.coroutines.CoroutineContext

data class TickerArgs(
    val interval: Long,
    val context: CoroutineContext,
)
