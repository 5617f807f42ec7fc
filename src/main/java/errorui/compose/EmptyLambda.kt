/*
 * A single shared no-op callback, passed where a click handler is required.
 */
package errorui.compose

object EmptyLambda : () -> Unit {
	override fun invoke() = Unit
}
