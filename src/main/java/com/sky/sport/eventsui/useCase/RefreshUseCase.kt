/*
 * Launches a coroutine in the given scope that waits delayTime milliseconds, then runs the
 * callback once; a non-positive delay runs nothing.
 */
package com.sky.sport.eventsui.useCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class RefreshUseCase {
    operator fun invoke(scope: CoroutineScope, delayTime: Long, refreshCallback: () -> Unit) {
        scope.async {
            when {
                delayTime > 0 -> {
                    delay(delayTime)
                    refreshCallback()
                }
            }
        }
    }
}
