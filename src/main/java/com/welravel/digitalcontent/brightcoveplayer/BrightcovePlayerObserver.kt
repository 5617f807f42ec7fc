/*
 * Static slot where the app registers one implementation that supplies event names and
 * LifecycleObservers for the player.
 */
package com.welravel.digitalcontent.brightcoveplayer

import androidx.lifecycle.LifecycleObserver

interface BrightcovePlayerObserver {
    companion object {
        /**
         * Stays null until the setter is called, and each later call replaces the previous value.
         */
        private var instance: BrightcovePlayerObserver? = null

        @JvmStatic
        fun getPlayerLifecycleObserverFactory(): BrightcovePlayerObserver? = instance

        @JvmStatic
        fun setPlayerLifecycleObserverFactory(abstractConfigIndexFactory: BrightcovePlayerObserver) {
            instance = abstractConfigIndexFactory
        }
    }

    val eventsToListenTo: List<String>

    val playerLifecycleObservers: List<LifecycleObserver>
}
