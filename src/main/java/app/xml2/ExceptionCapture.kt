package app.xml2

import kotlin.jvm.internal.Ref

/**
 * Stores the received exception in the given reference
 */
class ExceptionCapture(
    private val errorRef: Ref.ObjectRef<Exception?>
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        // A later call overwrites the earlier exception; only the last remains.
        errorRef.element = e
    }
}
