/*
 * Builds a new RalneTixLivePrerollAdRepositoryImpl on every call, so repositories share no state.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

internal class RalneTixLivePrerollAdRepositoryFactoryImpl : RalneTixLivePrerollAdRepositoryFactory {

    override fun createLivePrerollAdRepository(): RalneTixLivePrerollAdRepository {
        return RalneTixLivePrerollAdRepositoryImpl()
    }

}
