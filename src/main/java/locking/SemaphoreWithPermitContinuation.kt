/*
 * Suspend function object that runs action while holding one semaphore permit and returns its
 * result.
 */
package locking

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class SemaphoreWithPermitContinuation(
    private val semaphore: Semaphore,
    private val action: () -> Any?,
    ) {
        suspend operator fun invoke(): Any? {
            return semaphore.withPermit { action() }
        }
    }
