/*
 * Suspends until the StateFlow emits a value other than its current one.
 */
package com.sky.sps.client

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

suspend fun MutableStateFlow<OttTokenResult>.awaitNext(): OttTokenResult {
    return this
        .drop(1)
        .first()
}
