/*
 * Functional interface, so a lambda can produce the bootstrap request parameters on demand.
 */
package com.sky.core.player.sdk.addon.ralneTix.bootstrap

internal fun interface BootstrapParametersBuilder {
    fun build(): RalneTixBootstrapParameters
}
