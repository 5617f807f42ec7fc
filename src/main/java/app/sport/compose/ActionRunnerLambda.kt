/*
 * Function object that runs the wrapped block once per invocation and returns nothing.
 */
package app.sport.compose

class ActionRunnerLambda(private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }
}
