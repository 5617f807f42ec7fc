/*
 * Supplies a callback whose invoke returns Unit; NO_OP is one shared zero-arity instance.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

/**
 * A lambda that does nothing.
 */
class NoOpLambda(arity: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val NO_OP = NoOpLambda(0)
    }
}
