/*
 * Builds a PlayerController for one player view and activity. It wraps them in a
 * PlayerScopeContext, gets an injector scoped to that context, and passes it with the lifecycle to
 * PlayerControllerImpl.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.PlayerControllerArgs
import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.playerController.PlayerControllerImpl
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance
import org.kodein.di.on

/**
 * The injector is a lazy by-delegate, so the tagged binding is resolved on first use, not here,
 * and a missing binding fails only then.
 */
internal val PlayerControllerFactory: BindingDI<Any>.(PlayerControllerArgs) -> PlayerController =
    { args: PlayerControllerArgs ->
        val context = PlayerScopeContext(args.videoPlayerView, args.activity)
        val playerInjector: ReleasableDiAware by di.on(context).instance<PlayerScopeContext, ReleasableDiAware>(
            tag = "PLAYER_CONTROLLER_INJECTOR",
            arg = context,
        )
        PlayerControllerImpl(args.lifecycle, playerInjector)
    }
