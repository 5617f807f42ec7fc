/*
 * Click handler that does nothing when invoked; the companion exposes four shared instances, built
 * with variant numbers 0 to 3.
 */
package app.sport.compose

class EmptyClickLambda private constructor(private val variant: Int) : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val primary = EmptyClickLambda(0)
        val secondary = EmptyClickLambda(1)
        val tertiary = EmptyClickLambda(2)
        val quaternary = EmptyClickLambda(3)
    }
}
