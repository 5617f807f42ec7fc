/*
 * Stateless no-op callback; share the companion instance instead of creating new ones.
 */
package app.topappbar.ui

class EmptyLambda : () -> Unit {

    override fun invoke() {}

    companion object {
        val instance = EmptyLambda()
    }
}
