/*
 * Starts a login journey for a state UUID and returns a UUID.
 */
package com.sky.sport.login.domain

import java.util.UUID

interface LoginJourneyStarter {
    suspend fun startLoginJourney(state: UUID): UUID
}
