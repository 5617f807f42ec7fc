/*
 * Suspends the calling coroutine for two seconds without blocking its thread.
 */
package com.sky.core.player.sdk.addon.conviva

import kotlinx.coroutines.delay

internal suspend fun delayLambda(): Unit = delay(2000L)
