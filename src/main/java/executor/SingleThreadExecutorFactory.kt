/*
 * Creates a new single-thread executor on every call, so tasks given to one returned executor run
 * one at a time in submission order.
 */
package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SingleThreadExecutorFactory : Function0<ExecutorService> {
    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }
}
