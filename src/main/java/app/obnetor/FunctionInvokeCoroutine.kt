package app.obnetor

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] from within the receiver's coroutine scope.
 */
suspend fun CoroutineScope.FunctionInvokeCoroutine(
    block: suspend () -> Unit,
) {
    // block runs directly in the calling coroutine; no new coroutine is launched.
    block()
}
