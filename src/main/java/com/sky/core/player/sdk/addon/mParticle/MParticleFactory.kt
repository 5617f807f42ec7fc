/*
 * Declares how an MParticleWrapper is made for a given analytics provider.
 */
package com.sky.core.player.sdk.addon.mParticle

internal interface MParticleFactory {
    fun makeParticleWrapper(analyticsProvider: MParticleAnalyticsProvider): MParticleWrapper
}
