/*
 * A singleton no-argument function whose every call returns null.
 */
package app.defaults

object NullFunction0 : () -> Any? {
  override fun invoke(): Any? {
    return null
  }
}
