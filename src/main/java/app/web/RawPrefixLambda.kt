/*
 * Stateless function object that prefixes a message, e.g. "boom" becomes "(raw) boom".
 */
package app.web

object RawPrefixLambda : (String) -> String {
    override fun invoke(message: String): String = "(raw) $message"
}
