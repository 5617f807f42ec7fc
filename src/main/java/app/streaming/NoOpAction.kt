/*
 * An action that does nothing; INSTANCE can be shared wherever one is needed.
 */
package app.streaming

public class NoOpAction : () -> Unit {
    override fun invoke() {
    }

    public companion object {
        public val INSTANCE: NoOpAction = NoOpAction()
    }
}
