/*
 * A callback that does nothing; INSTANCE can be shared wherever one is needed.
 */
package app.streaming

public class NoOpCallback : () -> Unit {
    override fun invoke() {
    }

    public companion object {
        public val INSTANCE: NoOpCallback = NoOpCallback()
    }
}
