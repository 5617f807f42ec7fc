/*
 * Suspend function object that runs action holding mutex for owner, releasing it afterwards, and
 * returns action's result.
 */
package locking

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutexWithLockContinuation(
    private val mutex: Mutex,
    private val owner: Any? = null,
    private val action: () -> Any?,
    ) {
        suspend operator fun invoke(): Any? {
            return mutex.withLock(owner, action)
        }
    }
