/*
 * Supplies a shared, stateless boolean callback whose invocation has no effect.
 */
package evvaTor

// No-op boolean-callback variant.
class BooleanCheckLambda : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}

    companion object {
        @JvmField val INSTANCE_BOOLEAN_CHECK = BooleanCheckLambda()
    }
}
