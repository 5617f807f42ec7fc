/*
 * Adapts a value-returning block into a suspend function that returns that value and ignores the
 * scope.
 */
package com.sky.core.player.sdk.util

import kotlinx.coroutines.CoroutineScope

class ResultBlockInvoker(val block: () -> Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return block.invoke()
    }
}
