/*
 * Gives callers one reusable boolean callback that discards every value it receives.
 */
package evvaTor

// No-op boolean callback.
class BooleanSinkLambda : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}

    companion object {
        @JvmField val INSTANCE_BOOLEAN = BooleanSinkLambda()
    }
}
