/*
 * Sealed set of error cases; only BfFError carries a user-facing message beside its debug text.
 */
package com.sky.sport.error

sealed class ErrorType {
    data class BfFError(
        val debugMessage: String,
        val userMessage: String
    ) : ErrorType()
    data class BfFUnreachable(
        val debugMessage: String
    ) : ErrorType()
    /**
     * The private type still takes part in the generated equals and hashCode.
     */
    data class NoInternet(private val type: String = "") : ErrorType()
}
