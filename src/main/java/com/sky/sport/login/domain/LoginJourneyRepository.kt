/*
 * Adds reading, ending and completion-callback registration to starting a login journey.
 */
package com.sky.sport.login.domain

import java.util.UUID

interface LoginJourneyRepository : LoginJourneyStarter {
    suspend fun currentLoginJourneyState(): UUID?
    suspend fun endLoginJourney()
    fun registerLoginCompleteHandler(handler: (() -> Unit)?)
}
