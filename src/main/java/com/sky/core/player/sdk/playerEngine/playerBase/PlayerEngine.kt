package com.sky.core.player.sdk.playerEngine.playerBase

/**
 * A session's player engine (written from [PlayerEngineImpl] and its callers): it creates the
 * item that plays one playout, replacing the previous one, and disposes of it at the end.
 */
internal interface PlayerEngine {
    /** The item created last, until [destroy]. */
    var playerEngineItem: PlayerEngineItem?

    /** Creates the item for the next playout and clears the previous one. */
    fun createItem(): PlayerEngineItemInternal

    /** Disposes of the current item's view and forgets the item. */
    fun destroy()

    /** Ends the engine at the session's end: stops the current item and disposes of it. */
    fun shutdown()

    /** Whether an item has been created since the last [destroy]. */
    fun isInitialized(): Boolean

    /** Shows the current item's player view, or hides it and stops its player. */
    fun setPlayerView(enabled: Boolean)
}
