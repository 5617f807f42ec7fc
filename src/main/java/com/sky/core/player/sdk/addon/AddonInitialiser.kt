/*
 * Initialises each given addon for one session item through the manager, one at a time in list
 * order, while holding the lock of the manager's current session. It then returns the manager's
 * session.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.data.PlayoutSession

internal class AddonInitialiser(
    private val manager: AddonManagerImpl,
    private val addons: List<Addon>,
    private val sessionItem: CommonSessionItem,
    private val sessionOptions: CommonSessionOptions,
    private val userMetadata: UserMetadata?,
    private val prefetchStage: PrefetchStage,
) {
    suspend fun initialise(): PlayoutSession {
        val currentSession = manager.currentSession
        synchronized(currentSession) {
            addons.forEach { addon ->
                manager.initialiseAddon(
                    addon,
                    sessionItem,
                    sessionOptions,
                    userMetadata,
                    prefetchStage,
                )
            }
        }
        // The session is read again after the loop, so the result is whatever session the manager
        // holds at this point, which need not be the instance that was locked.
        return manager.currentSession
    }
}
