/*
 * Adapts a plain block into a suspend function that ignores its coroutine scope.
 */
package com.sky.core.player.sdk.util

import kotlinx.coroutines.CoroutineScope

class BlockInvoker(val block: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block.invoke()
    }
}
