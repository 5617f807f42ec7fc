/*
 * Holds the state UUID of at most one login journey in memory, where a new start replaces any
 * earlier state, and runs the last registered callback when the journey ends.
 */
package com.sky.sport.login.domain

import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

internal class InMemoryLoginJourneyRepository : LoginJourneyRepository {

    private val currentState = AtomicReference<UUID>()
    private var loginCompleteHandler: (() -> Unit)? = null

    override suspend fun startLoginJourney(state: UUID): UUID =
        currentState.updateAndGet { state }

    override suspend fun currentLoginJourneyState(): UUID? = currentState.get()

    /**
     * Clears the state before running the handler, so the handler already reads null as the
     * current state; a null handler is skipped.
     */
    override suspend fun endLoginJourney() {
        currentState.set(null)
        loginCompleteHandler?.invoke()
    }

    override fun registerLoginCompleteHandler(handler: (() -> Unit)?) {
        loginCompleteHandler = handler
    }
}
