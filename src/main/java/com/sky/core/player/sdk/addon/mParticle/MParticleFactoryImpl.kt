/*
 * Default factory: each call builds a new MParticleWrapperImpl around the provider it is given.
 */
package com.sky.core.player.sdk.addon.mParticle

internal class MParticleFactoryImpl :
    MParticleFactory {
    override fun makeParticleWrapper(analyticsProvider: MParticleAnalyticsProvider): MParticleWrapper {
        return MParticleWrapperImpl(analyticsProvider)
    }

}
