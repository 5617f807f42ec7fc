/*
 * Waits enterDuration milliseconds, then runs the given state-change lambda.
 */
package com.sky.sport.web.ui

import kotlinx.coroutines.delay

internal suspend fun delayedInvoke(
    enterDuration: Long,
    changeScoreStateLambda: () -> Unit
) {
    delay(enterDuration)
    changeScoreStateLambda.invoke()
}
