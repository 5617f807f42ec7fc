/*
 * A provider that returns null on every call and holds no state.
 */
package app.compose.ui

object NullProvider : () -> Any? {
    override fun invoke(): Any? = null
}
