/*
 * Supplies copy error handlers that rethrow the exception they receive unchanged, whatever their
 * id.
 */
package app.lambdas

import java.nio.file.Path
import kotlin.jvm.internal.Lambda

/**
 * Copy error handler that rethrows every exception it is given.
 */
public class ThrowingFileVisitErrorHandler(arity: Int, @JvmField public val id: Int) :
    Lambda<Nothing>(arity), (Path, Path, Exception) -> Nothing {

    override fun invoke(source: Path, target: Path, exception: Exception): Nothing {
        when (id) {
            0 -> throw exception
            else -> throw exception
        }
    }

    /**
     * The two shared instances differ only in id. Both declare arity 3 and throw the same
     * exception.
     */
    public companion object {
        @JvmField
        public val THROWING_HANDLER: ThrowingFileVisitErrorHandler = ThrowingFileVisitErrorHandler(3, 0)

        @JvmField
        public val RETHROWING_HANDLER: ThrowingFileVisitErrorHandler = ThrowingFileVisitErrorHandler(3, 1)
    }
}
