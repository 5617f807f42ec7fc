/*
 * Holds the state shared by player engine items: injected coroutine scopes and trigger controller,
 * a playhead mutex, a play-state history and the listener list. A layout-change listener on the
 * player view checks whether the view covers the full real display size. It tells every listener
 * when that answer first becomes known or changes. Registering and unregistering do nothing while
 * getPlayerView returns null.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.sessionController.StateHistory
import com.sky.core.player.sdk.trigger.PlayheadTriggerController
import com.sky.core.player.sdk.ui.asActivityOrNull
import com.sky.core.player.sdk.util.getDefaultDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.instanceOrNull

/**
 * A base class for player engine items, providing common functionality and data members.
 */
internal abstract class AbstractPlayerEngineItem(kodein: DI) : PlayerEngineItemInternal {
    internal val asyncCoroutineScope: CoroutineScope by kodein.instance("ASYNC_COROUTINE_SCOPE")
    internal val mainThreadCoroutineScope: CoroutineScope by kodein.instance("MAIN_THREAD_COROUTINE_SCOPE")
    internal val playheadTriggerController: PlayheadTriggerController by kodein.instance()
    internal val lastKnownPlayheadMutex = Mutex()

    internal val stateHistory = StateHistory()

    internal abstract var lastKnownPlayhead: Long?

    internal var lastKnownPlayState: PlayerState?
        get() = stateHistory.lastOrNull()
        set(playerState) {
            // Each assignment appends to the history, so reading the property back gives the
            // latest entry rather than a separately stored value.
            stateHistory.add(playerState)
        }

    internal var eventConsumer: List<PlayerEngineItemListener> = mutableListOf()

    fun forEachListener(action: (PlayerEngineItemListener)->Unit) = eventConsumer.forEach(action)

    internal var lastKnownFullscreenState: Boolean? = null

    private val fullScreenListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (v.width != oldRight - oldLeft || v.height != oldBottom - oldTop) {
            // Prefers an Activity bound in the DI container, falling back to the view's context.
            val activity: Activity = kodein.direct.instanceOrNull<Activity>() ?: v.context.asActivityOrNull() as Activity
            val displayMetrics = DisplayMetrics().apply {
                activity.getDefaultDisplay().getRealMetrics(this)
            }

            // For example, a 1920x1080 view on a 1920x1080 display counts as fullscreen, but a
            // 1920x1000 view does not.
            val contentViewIsFullscreen = v.width >= displayMetrics.widthPixels && v.height >= displayMetrics.heightPixels
            // Only notify when the state is first known or has changed
            contentViewIsFullscreen.takeIf {
                lastKnownFullscreenState == null || it != lastKnownFullscreenState
            }?.let {
                forEachListener { listener -> listener.onFullScreenChange(it) }
                lastKnownFullscreenState = it
            }
        }
    }

    fun registerToFullScreenEvent() = getPlayerView()?.addOnLayoutChangeListener(fullScreenListener)

    fun unregisterToFullScreenEvent() = getPlayerView()?.removeOnLayoutChangeListener(fullScreenListener)
}
