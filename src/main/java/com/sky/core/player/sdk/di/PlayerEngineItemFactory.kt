/*
 * Kodein factory lambda that builds a new PlayerEngineItemImpl from the view, capabilities and
 * configuration in PlayerEngineItemArgs, plus the binding's DI container.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.PlayerEngineItemArgs
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import org.kodein.di.bindings.BindingDI

internal val PlayerEngineItemFactory = { base: BindingDI<*>, args: PlayerEngineItemArgs ->
    PlayerEngineItemImpl(
        args.videoPlayerView,
        args.capabilities,
        args.configuration,
        base.di,
    )
}
