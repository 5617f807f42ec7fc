/*
 * Pairs an advert service with its bootstrap URL as one immutable value.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics.models

import com.sky.core.player.sdk.addon.ralneTix.RalneTixAdvertService

data class RalneTixServiceProviderData(
    val advertService: RalneTixAdvertService,
    val bootstrapUrl: String
)
