/*
 * Holds a lambda that returns the same fixed deferred-parse failure message on each call.
 */
package app.deferred

internal object ParseFailureMessage {
    val instance = { "Failed ot parse deferred" }
}
