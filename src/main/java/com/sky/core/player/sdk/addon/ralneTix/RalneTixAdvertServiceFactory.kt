/*
 * Builds a RalneTixAdvertService from bootstrap parameters and an ads-on-pause flag; it can be
 * supplied as a lambda.
 */
package com.sky.core.player.sdk.addon.ralneTix

import com.sky.core.player.sdk.addon.ralneTix.bootstrap.RalneTixBootstrapParameters

internal fun interface RalneTixAdvertServiceFactory {
    fun createService(bootstrapParams: RalneTixBootstrapParameters, isAdsOnPauseEnabled: Boolean): RalneTixAdvertService
}
