/*
 * Forwards an Android lifecycle to the Brightcove event emitter. Once registerLifecycle adds it as
 * an observer, each lifecycle callback emits the matching activity event name for the emitter's
 * listeners.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.brightcove.player.event.EventEmitter

class SkyVideoViewLifecycleObserver(private val eventEmitter: EventEmitter) :
    DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        eventEmitter.emit("activityCreated")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        eventEmitter.emit("activityDestroyed")
    }

    override fun onPause(owner: LifecycleOwner) {
        eventEmitter.emit("activityPaused")
    }

    override fun onResume(owner: LifecycleOwner) {
        eventEmitter.emit("activityResumed")
    }

    override fun onStart(owner: LifecycleOwner) {
        eventEmitter.emit("activityStarted")
    }

    override fun onStop(owner: LifecycleOwner) {
        eventEmitter.emit("activityStopped")
    }
    /**
     * AndroidX replays the callbacks an observer missed up to the current state, so registering
     * late still emits catch-up events in order.
     */
    fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }
}
