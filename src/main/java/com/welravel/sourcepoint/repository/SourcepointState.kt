/*
 * These are the states CmpRepository emits: WillShow before the consent view appears,
 * InteractionComplete after consent, and Error on failures.
 */
package com.welravel.sourcepoint.repository

sealed class SourcepointState {
    data class Error(val hasNoInternet: Boolean) : SourcepointState()
    data class InteractionComplete(
        val hasError: Boolean,
        val hasNoInternet: Boolean,
        val completed: Boolean
    ) : SourcepointState()

    object WillShow : SourcepointState()
}
