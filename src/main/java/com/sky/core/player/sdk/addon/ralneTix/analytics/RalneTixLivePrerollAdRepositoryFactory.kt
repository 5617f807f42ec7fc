/*
 * Factory contract that supplies live preroll ad repositories.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

internal interface RalneTixLivePrerollAdRepositoryFactory {

    fun createLivePrerollAdRepository(): RalneTixLivePrerollAdRepository

}
