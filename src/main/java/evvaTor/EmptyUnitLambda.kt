/*
 * Exposes one shared zero-argument callback that does nothing when invoked.
 */
package evvaTor

// Zero-arg no-op callback.
class EmptyUnitLambda : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField val EMPTY = EmptyUnitLambda()
    }
}
