/*
 * Keeps at most one engine item and builds each new item from the Kodein container, passing the
 * view, capabilities and configuration. createItem builds the new item before clearing the current
 * one, then swaps the new one in. destroy disposes the item's view and drops the reference.
 * shutdown stops the item and destroys it through the thread scope.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import android.view.View
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.PlayerEngineItemArgs
import com.sky.core.player.sdk.ui.VideoCoreView
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.ThreadScope
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Main implementation of [PlayerEngine],
 * creates and disposes its [PlayerEngineItem].
 */
internal class PlayerEngineImpl internal constructor(
    private val playerView: VideoCoreView,
    private val configuration: Configuration,
    private val capabilities: Capabilities,
    private val kodein: DI,
) :
    PlayerEngine {

    override var playerEngineItem: PlayerEngineItem? = null

    /**
     * Because the build comes first, an exception from the container leaves the current item
     * untouched.
     */
    override fun createItem(): PlayerEngineItemInternal {
        val item = createItemInternal()
        playerEngineItem?.clear()
        playerEngineItem = item
        return item
    }

    private fun createItemInternal(): PlayerEngineItemInternal {
        val args = PlayerEngineItemArgs(playerView, capabilities, configuration)
        // The args object is passed to the container's factory binding, so each call yields a new
        // item.
        return kodein.direct.instance<PlayerEngineItemArgs, PlayerEngineItemInternal>(arg = args)
    }

    override fun destroy() {
        playerEngineItem?.disposeView()
        playerEngineItem = null
    }

    /** The session shuts the engine down from its own coroutine; the player is stopped on the main thread. */
    override fun shutdown() {
        kodein.direct.instance<ThreadScope>().runInForeground {
            // stop has to run before destroy, because destroy nulls playerEngineItem and a later
            // stop would reach nothing.
            playerEngineItem?.stop()
            destroy()
        }
    }

    /**
     * This is true from createItem until destroy or shutdown clears the item.
     */
    override fun isInitialized(): Boolean = playerEngineItem != null

    /**
     * Hiding the view also stops and releases the player. Showing it again only restores
     * visibility and does not restart playback.
     */
    override fun setPlayerView(enabled: Boolean) {
        playerEngineItem?.run {
            getPlayerView()?.visibility = if (enabled) View.VISIBLE else View.GONE
            if (!enabled) stop()
        }
    }
}
