package com.sky.sport.group

import com.sky.sport.analytics.base.AnalyticsTrackerContract

// Create our background tracking job, this uses a Lazy to access
// the implementation of the Analytics Contract to track the scheme
class TrackColourSchemeJob(
    private val colourScheme: String,
    private val contract: Lazy<AnalyticsTrackerContract>
) {

    /**
     * The contract is resolved only when the job runs, not when it is built.
     */
    suspend operator fun invoke() = with(contract.value) {
        trackColourScheme(colourScheme)
    }
}
